/*
 * Receives payment and network results from the Midas SDK through three callback interfaces and
 * forwards them to native methods, passing the stored _serviceptr value as the first argument of
 * each native call. The three network outcomes all go to one native function, cbMidasNetCallback,
 * and a status integer tells them apart. Both login requests go to the same native login callback.
 * Set the value through the long constructor or SetPtr before any callback arrives.
 */
package com.tencent.apollo.plugin.midas;

import android.app.Activity;
import android.util.Log;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasNetCallBack;
import com.tencent.midas.api.IAPMidasPayCallBack;

public class CallbackHelper extends Activity
        implements IAPMidasPayCallBack, IAPMidasNetCallBack, IAPPayOpenServiceCallBack
{
    /**
     * Passed unchanged to native code; stays 0 when the no-arg constructor is used and SetPtr is
     * never called.
     */
    private long _serviceptr;

    private String _tag = "[" + CallbackHelper.class.getSimpleName() + "]";

    /**
     * These values tell cbMidasNetCallback which outcome it is: MidasNetFinish sends 0,
     * MidasNetError sends 1 and MidasNetStop sends 2.
     */
    private final int APO_PAY_MP_STATUS_SUCC = 0;
    private final int APO_PAY_MP_STATUS_ERR = 1;
    private final int APO_PAY_MP_STATUS_STOP = 2;

    /**
     * Replaces the value used by every callback that runs after this call.
     */
    public void SetPtr(long val)
    {
        _serviceptr = val;
    }

    public CallbackHelper()
    {
        super();
    }

    public CallbackHelper(long ptr)
    {
        super();
        _serviceptr = ptr;
    }

    private native void         cbMidasPayNeedLogin(long serviceptr);
    /**
     * The response is flattened into primitives and strings in exactly this order; the native
     * implementation's signature must match this parameter list or the call fails to link.
     */
    private native void cbMidasPayCallback
    (
            long   serviceptr,
            int    resultCode,
            int    resultInerCode,
            int    realSaveNum,
            int    payChannel,
            int    payState,
            int    provideState,
            String resultMsg,
            String extendInfo,
            String payReserve1,
            String payReserve2,
            String payReserve3
    );
    private native void         cbMidasNetCallback(long serviceptr, int type, String description, int code, String data);


    public void MidasPayNeedLogin()
    {
        cbMidasPayNeedLogin(_serviceptr);
    }

    /**
     * A null response throws NullPointerException while its fields are read, so nothing reaches
     * native code.
     */
    public void MidasPayCallBack(APMidasResponse response)
    {
        cbMidasPayCallback
        (
                _serviceptr,
                response.resultCode,
                response.resultInerCode,
                response.realSaveNum,
                response.payChannel,
                response.payState,
                response.provideState,
                response.resultMsg,
                response.extendInfo,
                response.payReserve1,
                response.payReserve2,
                response.payReserve3
        );
    }

    public void MidasNetError(String message, int code, String data)
    {
        Log.i(_tag, "[MidasNetError]" + message + " " + code + " " + data);
        // The SDK's code and data pass through unchanged, alongside the error status.
        cbMidasNetCallback(_serviceptr, APO_PAY_MP_STATUS_ERR, message, code, data);
    }

    public void MidasNetStop(String message)
    {
        Log.i(_tag, "[MidasNetStop]:" + message);
        // A stop carries no code or data, so 0 and an empty string fill those arguments.
        cbMidasNetCallback(_serviceptr, APO_PAY_MP_STATUS_STOP, message, 0, "");
    }

    public void MidasNetFinish(String message, String data)
    {
        Log.i(_tag, "[MidasNetFinish]:" + message + " " + data);
        // A finish reports code 0 with the success status and forwards the SDK's data.
        cbMidasNetCallback(_serviceptr, APO_PAY_MP_STATUS_SUCC, message, 0, data);
    }

    @Override
    public void PayOpenServiceNeedLogin()
    {
        Log.i(_tag, "[PayOpenServiceNeedLogin]");
        // Reuses the Midas login callback with the same arguments, so the native side receives an
        // identical call whichever interface asked for login.
        cbMidasPayNeedLogin(_serviceptr);
    }

    @Override
    public void PayOpenServiceCallBack(APPayResponseInfo responseinfo)
    {
        Log.i(_tag, "[PayOpenServiceCallBack]");
    }

}
