/*
 * Contract for the profile service that ProfileService implements. Apart from Init, the observer
 * methods and the three task controls, every request returns a long. Their results reach observers
 * added with AddObserver through the matching callbacks.
 */
package com.tencent.gcloud.leap.profile;

import android.content.Context;

public interface IProfileService
{
	public void AddObserver(IProfileServiceObserver observer); 
    
    public void RemoveObserver(IProfileServiceObserver observer);
    
    public boolean Init(Context context);
        
    public long LoadRemoteData();
    
    public long FlushRemoteData(byte[] data, int len);
    
    public long GetProfiles();
    
    public long RemoveProfile(long index);
    
    public long UploadProfile(long index, String localPath);
    
    public long DownloadProfile(long index, String localPath);
    
    public boolean PauseTask(long asyncID);
    
    public boolean ResumeTask(long asyncID);
    
    public boolean CancelTask(long asyncID);
    
    public long GetUserConfig();

    public long SetUserConfig(String config);
    
}
