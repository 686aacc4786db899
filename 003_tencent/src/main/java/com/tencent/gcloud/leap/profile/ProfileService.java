/*
 * Java side of the profile module: each request goes straight to a native method and returns that
 * method's long or boolean. Results arrive as byte arrays through the package-private On...Proc
 * methods. Each of those methods decodes the bytes into its own response type and passes the same
 * object to every non-null observer in a copy-on-write set, so observers can be added or removed
 * during delivery. Init only hands the Android context to COSManager, and FlushRemoteData is the
 * one request with Java-side checks.
 */
package com.tencent.gcloud.leap.profile;

import android.content.Context;
import android.util.Log;

import com.tencent.gcloud.leap.cos.COSManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProfileService implements IProfileService
{
	private final String tag = "ProfileService"; 

    // JNI方法
	private native long nativeProfileLoad();
    private native long nativeProfileSave(byte[] data, int len);
    private native long nativeGetProfiles();
    private native long nativeRemoveProfile(long index);
    private native long nativeUploadProfile(long index, String localPath);
    private native long nativeDownloadProfile(long index, String localPath);
    private native boolean nativeCancelTask(long asyncID);
    private native boolean nativePauseTask(long asyncID);
    private native boolean nativeResumeTask(long asyncID);
    private native long nativeGetUserConfig();
    private native long nativeSetUserConfig(String config);
  
    private ProfileService() { }
    
    /**
     * Created eagerly with the class, and the constructor is private, so this field is the way to
     * reach the service.
     */
    public static ProfileService Instance = new ProfileService()  ;

    /**
     * 存储观察者对象; copied on write, so the callbacks walk a snapshot while observers are added
     * or removed.
     */
    private Set<IProfileServiceObserver>        _observers = new CopyOnWriteArraySet<IProfileServiceObserver>();

    /**
     * 添加观察者
     */
    @Override
	public void AddObserver(IProfileServiceObserver observer)
    {
        // Adding is locked on the set. A second add of the same observer is ignored by the set, so
        // it is still called once per event.
        synchronized (_observers)
        {
            _observers.add(observer);
        }
    }

    @Override
    public void RemoveObserver(IProfileServiceObserver observer)
    {
        synchronized (_observers)
        {
            // Removing an observer that is not in the set changes nothing, and a delivery already
            // walking a snapshot still reaches the removed observer.
            _observers.remove(observer);
        }
    }
        
    /**
     * 上传存档接口
     */
    @Override
	public long FlushRemoteData(byte[] data, int len)
    {
    	// A null array gets -1 without reaching native code.
    	if(null == data)
    	{
    		return -1L;
    	}
    	
		// len is clamped to the array length, so 10 bytes of data with len 50 are sent with len
		// 10; a len at or below the length, negatives included, is passed on unchanged.
		if(len > data.length)
		{
			len = data.length;
		}
    	
        return nativeProfileSave(data, len);
    }
    
    /**
     * 加载存档接口
     */
    @Override
	public long LoadRemoteData()
    {
        // Returns the native result directly; the decoded LoadDataResponseInfo reaches observers
        // through OnLoadRemoteDataProc.
        return nativeProfileLoad();
    }
    
    /**
     * COSManager Init
     */
    @Override
    public boolean Init(Context context)
    {
    	// A null context returns false without touching COSManager; any other context is passed to
    	// COSManager.SetContext and returns true.
    	if(context == null)
    	{
    		return false;
    	}
    	else
    	{ 
    		COSManager.Instance.SetContext(context);
    	}
    	return true;
    }

    @Override
    public long GetProfiles()
    {
        return nativeGetProfiles();
    }

    @Override
    public long RemoveProfile(long index)
    {
        return nativeRemoveProfile(index);
    }

    @Override
    public long UploadProfile(long index, String localPath)
    {
        // Like the other forwarding methods, index and localPath go to native code unchecked, so a
        // null path or any index value reaches it as given.
        return nativeUploadProfile(index, localPath);
    }

    @Override
    public long DownloadProfile(long index, String localPath)
    {
        return nativeDownloadProfile(index, localPath);
    }

    @Override
    public long GetUserConfig()
    {
        return nativeGetUserConfig();
    }

    @Override
    public long SetUserConfig(String config)
    {
        // config is passed on unchanged, null included, and the outcome reaches observers through
        // OnSetUserConfigProc.
        return nativeSetUserConfig(config);
    }

    @Override
    public boolean CancelTask(long asyncID)
    {
        // The asyncID is forwarded as is, and the boolean comes straight from native code;
        // PauseTask and ResumeTask work the same way.
        return nativeCancelTask(asyncID);
    }

    @Override
    public boolean PauseTask(long asyncID)
    {
        return nativePauseTask(asyncID);
    }

    @Override
    public boolean ResumeTask(long asyncID)
    {
        return nativeResumeTask(asyncID);
    }

    void OnFlushRemoteDataProc(byte[] buffer)
    {
        // Logs on every call, before the null check, so each callback leaves an info line even
        // when its data is missing.
        Log.i(tag, "OnFlushRemoteDataProc");
        
        if(null != buffer)
        {
                FlushDataResponseInfo response = new FlushDataResponseInfo();
                if(response.Decode(buffer))
                {
                    // Iterating the copy-on-write set walks a snapshot, so an observer that adds
                    // or removes observers inside its callback changes only later deliveries. An
                    // exception thrown by an observer leaves the loop, and the remaining observers
                    // miss this response.
                    for (IProfileServiceObserver observer : _observers)
                    {
                        // The set accepts null and AddObserver does not reject it, so each entry
                        // is checked before the call.
                        if (null != observer)
                        {
                        	// Every observer receives the same response object, so a change one
                        	// observer makes to it is seen by the observers after it.
                        	observer.OnFlushRemoteDataProc(response);
                        }
                    }
                }
                else
                {
                	// A decode failure only logs, and no observer is called for this buffer.
                	Log.e(tag, "OnFlushRemoteDataProc Decode Error");
                }
        }
        else
        {
        	Log.e(tag, "OnFlushRemoteDataProc data is null");
        }
    }

    /**
     * Same steps as OnFlushRemoteDataProc: decode into a fresh LoadDataResponseInfo, then call
     * each non-null observer in set order.
     */
    void OnLoadRemoteDataProc(byte[] buffer)
    {
    	Log.i(tag, "OnLoadRemoteDataProc");
    	
        if(null != buffer)
        {
            LoadDataResponseInfo response = new LoadDataResponseInfo();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                    	observer.OnLoadRemoteDataProc(response);
                    }
                }
            }
            else
            {
            	Log.e(tag, "OnLoadRemoteDataProc Decode Error");

            }
        }
        else
        {
        	Log.e(tag, "OnLoadRemoteDataProc data is null");

        }
    }

    /**
     * Decodes a GetProfilesResponse, whose constructor supplies the list that ReadFrom needs, then
     * delivers it like the other callbacks.
     */
    void OnGetProfilesProc(byte[] buffer)
    {
        Log.i(tag, "OnGetProfilesProc");

        if(null != buffer)
        {
            GetProfilesResponse response = new GetProfilesResponse();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnGetProfilesProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnGetProfilesProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnGetProfilesProc data is null");
        }
    }

    /**
     * Follows the same null check, decode and fan-out pattern, with a RemoveProfileResponse.
     */
    void OnRemoveProfileProc(byte[] buffer)
    {
        Log.i(tag, "OnRemoveProfileProc");

        if(null != buffer)
        {
            RemoveProfileResponse response = new RemoveProfileResponse();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnRemoveProfileProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnRemoveProfileProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnRemoveProfileProc data is null");
        }
    }

    /**
     * Same null check, decode and delivery steps, with UploadProfileResponse as the decoded type.
     */
    void OnUploadProfileProc(byte[] buffer)
    {
        Log.i(tag, "OnUploadProfileProc");

        if(null != buffer)
        {
            UploadProfileResponse response = new UploadProfileResponse();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnUploadProfileProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnUploadProfileProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnUploadProfileProc data is null");
        }
    }

    /**
     * Decodes a DownloadProfileResponse, async id first, then passes it to each non-null observer.
     */
    void OnDownloadProfileProc(byte[] buffer)
    {
        Log.i(tag, "OnDownloadProfileProc");

        if(null != buffer)
        {
            DownloadProfileResponse response = new DownloadProfileResponse();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnDownloadProfileProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnDownloadProfileProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnDownloadProfileProc data is null");
        }
    }

    /**
     * Progress updates go through the same steps, so a progress buffer that fails to decode is
     * logged and dropped like any other response.
     */
    void OnSyncProfileProgress(byte[] buffer)
    {
        Log.i(tag, "OnSyncProfileProgress");

        if(null != buffer)
        {
            SyncProfileProgress response = new SyncProfileProgress();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnSyncProfileProgress(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnSyncProfileProgress Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnSyncProfileProgress data is null");
        }
    }

    /**
     * Delivers the decoded GetUserConfigResponseInfo, config string included, to each non-null
     * observer.
     */
    void OnGetUserConfigProc(byte[] buffer)
    {
        Log.i(tag, "OnGetUserConfigProc");

        if(null != buffer)
        {
            GetUserConfigResponseInfo response = new GetUserConfigResponseInfo();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnGetUserConfigProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnGetUserConfigProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnGetUserConfigProc data is null");
        }
    }

    /**
     * Same pattern with SetUserConfigResponseInfo, delivered to observers through
     * OnSetUserConfigProc.
     */
    void OnSetUserConfigProc(byte[] buffer)
    {
        Log.i(tag, "OnSetUserConfigProc");

        if(null != buffer)
        {
            SetUserConfigResponseInfo response = new SetUserConfigResponseInfo();
            if(response.Decode(buffer))
            {
                for (IProfileServiceObserver observer : _observers)
                {
                    if (null != observer)
                    {
                        observer.OnSetUserConfigProc(response);
                    }
                }
            }
            else
            {
                Log.e(tag, "OnSetUserConfigProc Decode Error");
            }
        }
        else
        {
            Log.e(tag, "OnSetUserConfigProc data is null");
        }
    }
    
}
