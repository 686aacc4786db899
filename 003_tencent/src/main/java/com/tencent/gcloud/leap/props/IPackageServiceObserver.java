package com.tencent.gcloud.leap.props;

/**
 * Every registered observer receives the same response object for one reply.
 */
public interface IPackageServiceObserver {
	/**
	 * GetPropItems 接口的回调
	 *
	 * @param info 道具列表
	 */
	public void OnGetPropItemsProc(GetPropItemsResponse info);

	/**
	 * GetPackageItems 接口的回调
	 *
	 * @param info 道具列表
	 */
	public void OnGetPackageItemsProc(GetPackageItemsResponse info);
}
