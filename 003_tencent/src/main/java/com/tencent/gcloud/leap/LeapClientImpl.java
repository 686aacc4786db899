/*
 * Implements the client by serializing arguments, either through ApolloBufferWriter or through
 * LeapInitInfo.Encode. The bytes and their length go to native methods bound to the "leap"
 * library. Results travel back through the public On*Proc methods. Each one decodes a byte array
 * into LeapResult or WakeupRet and hands it to every observer in the shared copy-on-write set.
 * AddObserver and RemoveObserver change that set under its own lock, while the dispatch loops read
 * it without locking. The service getters return each service's static Instance without touching
 * native code.
 */
package com.tencent.gcloud.leap;

import android.util.Log;

import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.ChannelType;
import com.tencent.gcloud.leap.common.LeapLoginRet;
import com.tencent.gcloud.leap.common.LeapResult;
import com.tencent.gcloud.leap.common.SigningState;
import com.tencent.gcloud.leap.common.WakeupRet;
import com.tencent.gcloud.leap.extend.ExtendService;
import com.tencent.gcloud.leap.extend.IExtendService;
import com.tencent.gcloud.leap.pay.IPayService;
import com.tencent.gcloud.leap.pay.PayService;
import com.tencent.gcloud.leap.profile.IProfileService;
import com.tencent.gcloud.leap.profile.ProfileService;
import com.tencent.gcloud.leap.props.IPackageService;
import com.tencent.gcloud.leap.props.PackageService;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LeapClientImpl extends LeapClient
{
    /**
     * Created during class initialization, ahead of the static block that loads the library; this
     * works because the constructor calls no native method.
     */
    public final static LeapClient Instance = new LeapClientImpl();

    private final String tag = "LeapClientImpl";
    private Set<ILeapClientObserver> _observers = null;

    static {
        // Every native method below binds to this library; if it cannot be found,
        // UnsatisfiedLinkError propagates out of class initialization.
        System.loadLibrary("leap");
    }

    public LeapClientImpl()
    {
        // Because this is a set, adding the same observer twice registers it once, and removing an
        // unregistered one changes nothing. It is copied on write, so the On*Proc loops walk a
        // snapshot while observers are added or removed, even from within a callback.
        this._observers = new CopyOnWriteArraySet<ILeapClientObserver>();
    }

    public void AddObserver(ILeapClientObserver observer)
    {
        // The lock only orders add and remove against each other; the On*Proc loops iterate
        // without it and rely on the set's snapshot iteration instead.
        synchronized (this._observers)
        {
            this._observers.add(observer);
        }
    }
    public void RemoveObserver(ILeapClientObserver observer)
    {
        synchronized (this._observers)
        {
            this._observers.remove(observer);
        }
    }

    /**
     * Returns false without calling native code when the info is null or encodes to null;
     * otherwise it returns the native result.
     */
    @Override
    public boolean Initialize(LeapInitInfo leapInitInfo)
    {
        if (null == leapInitInfo)
        {
            return false;
        }

        byte[] data = leapInitInfo.Encode();
        if (null == data)
        {
            return false;
        }

        return nativeInitialize(data, data.length);
    }

    @Override
    public void SetLoginRet(LeapLoginRet leapLoginRet, String serviceId)
    {
        // A null leapLoginRet throws NullPointerException here. Its fields are written in WriteTo
        // order, and the resulting bytes go to native code together with serviceId.
        ApolloBufferWriter sw = new ApolloBufferWriter();
        leapLoginRet.WriteTo(sw);

        byte[] data = sw.GetBufferData();

        nativeSetLoginRet(data, data.length, serviceId);
    }

    @Override
    public void SignIn(ChannelType channelType)
    {
        // A null channel only logs a warning and never reaches native code; otherwise the numeric
        // code is sent, for example 2 for QQ.
        if (null != channelType)
        {
            nativeSignIn(channelType.Value());
        } else {
            Log.w(tag, "SignIn channelType is null");
        }
    }
    @Override
    public void SignOut()
    {
        nativeSignOut();
    }

    @Override
    public void Update()
    {
        nativeUpdate();
    }

    @Override
    public void Quit()
    {
        nativeQuit();
    }

    @Override
    public IProfileService GetProfileService()
    {
        // Each getter returns the same static object on every call; no instance is created per
        // call.
        return ProfileService.Instance;
    }
    @Override
    public IPayService GetPayService()
    {
        return PayService.Instance;
    }
    @Override
    public IExtendService GetExtendService()
    {
        return ExtendService.Instance;
    }
    @Override
    public IPackageService GetPackageService()
    {
        return PackageService.Instance;
    }

    public void OnSignInProc(byte[] data)
    {
        Log.i(tag, "OnSignInProc");
        // Null or undecodable data logs an error and no observer is called, so observers hear only
        // about results that decoded successfully.
        if (null != data)
        {
            LeapResult leapResult = new LeapResult();
            if (leapResult.Decode(data))
            {
                // Observers are called in insertion order on a snapshot of the set; an exception
                // thrown by one observer propagates and skips the rest.
                for (ILeapClientObserver observer: _observers)
                {
                    // CopyOnWriteArraySet accepts null, so AddObserver(null) stores an entry that
                    // this check skips.
                    if (null != observer)
                    {
                        observer.OnSignInProc(leapResult);
                    }
                }
            } else {
                Log.e(tag, "OnSignInProc Decode Error");
            }
        } else {
            Log.e(tag, "OnSignInProc data is null");
        }
    }

    public void OnSignOutProc(byte[] data)
    {
        Log.i(tag, "OnSignOutProc");
        if (null != data)
        {
            LeapResult leapResult = new LeapResult();
            if (leapResult.Decode(data))
            {
                for (ILeapClientObserver observer: _observers)
                {
                    if (null != observer)
                    {
                        observer.OnSignOutProc(leapResult);
                    }
                }
            } else {
                Log.e(tag, "OnSignOutProc Decode Error");
            }
        } else {
            Log.e(tag, "OnSignOutProc data is null");
        }
    }

    public void OnStateChangeProc(int state, byte[] data)
    {
        Log.i(tag, "OnStateChangeProc");
        if (null != data)
        {
            LeapResult leapResult = new LeapResult();
            // The state is converted before the decode check, so the conversion runs even when
            // decoding fails and nothing is dispatched.
            SigningState signingState = SigningState.valueOf(state);

            if (leapResult.Decode(data))
            {
                for (ILeapClientObserver observer: _observers)
                {
                    if (null != observer)
                    {
                        observer.OnStateChangeProc(signingState, leapResult);
                    }
                }
            } else {
                Log.e(tag, "OnStateChangeProc Decode Error");
            }
        } else {
            Log.e(tag, "OnStateChangeProc data is null");
        }
    }

    public void OnWakeupProc(byte[] data)
    {
        Log.i(tag, "OnWakeupProc");
        if (null != data)
        {
            // Wakeup data decodes into WakeupRet rather than LeapResult, but the null check,
            // decode check and dispatch work as in the other On*Proc methods.
            WakeupRet wakeupRet = new WakeupRet();
            if (wakeupRet.Decode(data))
            {
                for (ILeapClientObserver observer: _observers)
                {
                    if (null != observer)
                    {
                        observer.OnWakeupProc(wakeupRet);
                    }
                }
            } else {
                Log.e(tag, "OnWakeupProc Decode Error");
            }
        } else {
            Log.e(tag, "OnWakeupProc data is null");
        }
    }

    /**
     * Each array is passed with its length as a separate argument; the callers always use
     * data.length.
     */
    private native boolean nativeInitialize(byte[] data, int len);

    private native void nativeSetLoginRet(byte[] data, int len, String serviceId);

    private native void nativeSignIn(int channelType);
    private native void nativeSignOut();

    private native void nativeUpdate();

    private native void nativeQuit();

}
