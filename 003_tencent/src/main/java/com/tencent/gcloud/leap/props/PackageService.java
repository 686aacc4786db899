package com.tencent.gcloud.leap.props;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One process-wide instance through Instance; the private constructor stops any others.
 */
public class PackageService implements IPackageService {
	private final String tag = "PackageService";

	private PackageService() {}
	public static PackageService Instance = new PackageService();

	/**
	 * A set ignores a repeated AddObserver of the same object, so each observer is called at most
	 * once per response. It is copied on write, so the callbacks walk a snapshot while observers
	 * are added or removed.
	 */
	private Set<IPackageServiceObserver> _observers = new CopyOnWriteArraySet<IPackageServiceObserver>();

	@Override
	public void AddObserver(IPackageServiceObserver observer) {
		synchronized(_observers) {
			_observers.add(observer);
		}
	}

	@Override
	public void RemoveObserver(IPackageServiceObserver observer) {
		synchronized(_observers) {
			_observers.remove(observer);
		}
	}
	//------------------------------------------------------------------------------
	// Interface
	//------------------------------------------------------------------------------
	@Override
	public long GetPropItems(int page, int pageSize) {
		// Passes straight to native code; the returned value is the request's AsyncId.
		return nativeGetPropItems(page, pageSize);
	}

	private native long nativeGetPropItems(int page, int pageSize);

	@Override
	public long GetPackageItems(int roleId, int page, int pageSize) {
		return nativeGetPackageItems(roleId, page, pageSize);
	}

	private native long nativeGetPackageItems(int roleId, int page, int pageSize);

	//------------------------------------------------------------------------------
	// Callback
	//------------------------------------------------------------------------------
	void OnGetPropItemsProc(byte[] data) {
		// Takes the encoded response bytes. Null data or a failed Decode is only logged, and no
		// observer is called.
		Log.i(tag, "OnGetPropItemsProc");
		if (null != data) {
			GetPropItemsResponse responseInfo = new GetPropItemsResponse();
			if (true == responseInfo.Decode(data)) {
				// Every observer is handed the same decoded response object.
				for (IPackageServiceObserver obs : _observers) {
					// Null entries are skipped because the set accepts one null from
					// AddObserver(null).
					if (null != obs) {
						obs.OnGetPropItemsProc(responseInfo);
					}
				}
			} else {
				Log.e(tag, "OnGetPropItemsProc Decode Error");
			}
		} else {
			Log.e(tag, "OnGetPropItemsProc data is null");
		}
	}

	void OnGetPackageItemsProc(byte[] data) {
		// Same flow as OnGetPropItemsProc, but decoding a GetPackageItemsResponse.
		Log.i(tag, "OnGetPackageItemsProc");
		if (null != data) {
			GetPackageItemsResponse responseInfo = new GetPackageItemsResponse();
			if (true == responseInfo.Decode(data)) {
				for (IPackageServiceObserver obs : _observers) {
					if (null != obs) {
						obs.OnGetPackageItemsProc(responseInfo);
					}
				}
			} else {
				Log.e(tag, "OnGetPackageItemsProc Decode Error");
			}
		} else {
			Log.e(tag, "OnGetPackageItemsProc data is null");
		}
	}
}
