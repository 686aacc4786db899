package com.tencent.gcloud.leap.profile;

/**
 * <p>
 * 场景数据接口视图层接口
 * <p>
 * 用于观察 profile 模块请求回调事件
 */
public interface IProfileServiceObserver
{
	/**
	 * Each callback goes to every registered observer in the order they were added. One observer
	 * cannot stop delivery to the others.
	 */
	public void OnLoadRemoteDataProc(LoadDataResponseInfo response);
	public void OnFlushRemoteDataProc(FlushDataResponseInfo response);
	public void OnGetProfilesProc(GetProfilesResponse response);
	public void OnRemoveProfileProc(RemoveProfileResponse response);
	public void OnUploadProfileProc(UploadProfileResponse response);
	public void OnDownloadProfileProc(DownloadProfileResponse response);
	public void OnSyncProfileProgress(SyncProfileProgress response);
	public void OnGetUserConfigProc(GetUserConfigResponseInfo response);
	public void OnSetUserConfigProc(SetUserConfigResponseInfo response);
}
