/*
 * Declares the three outgoing extend calls; ExtendService implements them, returning a LeapResult
 * or a long where -1 marks failure.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.gcloud.leap.common.LeapAccountInfo;
import com.tencent.gcloud.leap.common.LeapResult;

public interface IExtendService {

	// extend 获取数据接口
	public LeapResult GetRecord(LeapAccountInfo accountInfo);

	// extend 检查会话接口
	public long CheckSession(CheckSessionInfo checkSessionInfo);
	
	// extend 上报执行接口
	public long ReportExcute(ReportExcuteInfo reportExcuteInfo);
}
