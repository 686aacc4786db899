/*
 * Bridges the extend service between Java and native code through one shared Instance. Outgoing
 * calls encode a request object, or pass a fixed buffer, into native methods. Incoming callbacks
 * decode native bytes into response objects and fan each one out to the registered observers. An
 * observer must be added before a reply arrives to receive it, and the observer set is the only
 * mutable state the methods share.
 */
package com.tencent.gcloud.leap.extend;

import android.util.Log;

import com.tencent.gcloud.leap.common.LeapAccountInfo;
import com.tencent.gcloud.leap.common.LeapErrorCode;
import com.tencent.gcloud.leap.common.LeapResult;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ExtendService implements IExtendService{

	private ExtendService() {
	}
	public static ExtendService Instance = new ExtendService();
	/**
	 * A set, so adding the same observer twice registers it once. It is copied on write, so the
	 * On*Proc loops walk a snapshot while observers are added or removed.
	 */
	private Set<IExtendServiceObserver> _observers = new CopyOnWriteArraySet<IExtendServiceObserver>();
	
	/**
	 * 添加服务监听器
	 * @param observer 监听器实例
	 */
	public void AddObserver(IExtendServiceObserver observer) {
		synchronized (_observers) {
			// Null is not rejected here and the set accepts it, which is why each callback loop
			// checks for null observers.
			_observers.add(observer);
		}
	}

	/**
	 * 移除服务监听器
	 * @param observer 监听器实例
	 */
	public void RemoveObserver(IExtendServiceObserver observer) {
		synchronized (_observers) {
			_observers.remove(observer);
		}
	}

	
	// extend 获取数据接口
	public LeapResult GetRecord(LeapAccountInfo accountInfo) {

		// Returns InvalidArgument for a null account; otherwise native code fills a 4096-byte
		// buffer that is decoded into the caller's accountInfo in place, and a decode failure
		// replaces the native error code with InnerError.
		LeapResult result = new LeapResult();
		if (null == accountInfo) {
			result.ErrorCode = LeapErrorCode.InvalidArgument;
		} else {
			byte[] buffer = new byte[4096];
			int ret = nativeExtendGetRecord(buffer);
			result.ErrorCode = LeapErrorCode.valueOf(ret);
			if (0 < buffer.length && !accountInfo.Decode(buffer)) {
				result.ErrorCode = LeapErrorCode.InnerError;
			}
		}
		return result;
	}
	
	// extend 检查会话接口
	public long CheckSession(CheckSessionInfo checkSessionInfo) {
		// Returns the native call's value on success and -1 for a null request, a null encoding or
		// any exception, so -1 carries no detail beyond the log.
		try {

			if (null == checkSessionInfo) {
				Log.w(TAG, "CheckSession null == request");
				return -1;
			} else {
				byte[] buffer = checkSessionInfo.Encode();
				if (null == buffer) {
					Log.w(TAG, "CheckSession null == buffer");
					return -1;
				} else {
					return nativeCheckSession(buffer, buffer.length);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	// extend 上报执行接口
	public long ReportExcute(ReportExcuteInfo reportExcuteInfo) {
		// Same contract as CheckSession: -1 for null input, null encoding or an exception,
		// otherwise the native result.
		try {

			if (null == reportExcuteInfo) {
				Log.w(TAG, "ReportExcute null == request");
				return -1;
			} else {
				byte[] buffer = reportExcuteInfo.Encode();
				if (null == buffer) {
					Log.w(TAG, "ReportExcute null == buffer");
					return -1;
				} else {
					return nativeReportExcute(buffer, buffer.length);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}
	
	// 检查会话结果回调
	void OnCheckSessionProc(byte[] data) {
		Log.i(TAG, "OnCheckSessionProc");
		if (null != data) {
			// One response instance is shared by all observers, so a change one observer makes is
			// seen by those called after it.
			CheckSessionResponse responseInfo = new CheckSessionResponse();
			if (responseInfo.Decode(data)) {
				for (IExtendServiceObserver observer : _observers) {
					if (null != observer) {
						observer.OnCheckSessionProc(responseInfo);
					}
				}
			} else {
				Log.e(TAG, "OnCheckSessionProc Decode Error");
			}
		} else {
			Log.e(TAG, "OnCheckSessionProc data is null");
		}
	}
	
	// Hope 指令回调
	void OnHopeInstructionProc(byte[] data) {
		Log.i(TAG, "OnHopeInstructionProc");
		if (null != data) {
			HopeResponse responseInfo = new HopeResponse();
			if (responseInfo.Decode(data)) {
				for (IExtendServiceObserver observer : _observers) {
					if (null != observer) {
						observer.OnHopeInstructionProc(responseInfo);
					}
				}
			} else {
				Log.e(TAG, "OnHopeInstructionProc Decode Error");
			}
		} else {
			Log.e(TAG, "OnHopeInstructionProc data is null");
		}
	}
	
	// 上报执行结果回调
	void OnReportExcuteProc(byte[] data) {
		Log.i(TAG, "OnReportExcuteProc");
		if (null != data) {
			HopeReportResponse responseInfo = new HopeReportResponse();
			if (responseInfo.Decode(data)) {
				for (IExtendServiceObserver observer : _observers) {
					if (null != observer) {
						observer.OnReportExcuteProc(responseInfo);
					}
				}
			} else {
				Log.e(TAG, "OnReportExcuteProc Decode Error");
			}
		} else {
			Log.e(TAG, "OnReportExcuteProc data is null");
		}
	}
	
	private native int nativeExtendGetRecord(byte[] buffer);
	private native long nativeCheckSession(byte[] buffer, int length);
	private native long nativeReportExcute(byte[] buffer, int length);
	private static final String TAG = "ExtendService";
}
