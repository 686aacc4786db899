package com.tencent.gcloud.leap.props;

/**
 * Both queries return an AsyncId at once, and the decoded response given to observers carries an
 * AsyncId field for matching.
 */
public interface IPackageService {
	/**
	 * 添加监听者
	 * 
	 * @param observer 监听者对象
	 */
	public void AddObserver(IPackageServiceObserver observer);

	/**
	 * 移除监听者
	 * 
	 * @param observer 监听者对象
	 */
	public void RemoveObserver(IPackageServiceObserver observer);

	/**
	 * 枚举道具
	 *
	 * @param page			页码
	 * @param pageSize		每页的条数
	 *
	 * @return AsyncId 本次请求的 ID
	 */
	public long GetPropItems(int page, int pageSize);

	/**
	 * 枚举某个角色的道具
	 *
	 * @param roleId		角色ID
	 * @param page			页码
	 * @param pageSize		每页的条数
	 *
	 * @return AsyncId 本次请求的 ID
	 */
	public long GetPackageItems(int roleId, int page, int pageSize);
}
