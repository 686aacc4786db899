/*
 * Native context that registers itself with the activity wrapper for activity results, lifecycle
 * state changes and input events, and forwards each of them to the IDSManager singleton along with
 * the wrapper's current activity. The constructor also hands the context to the manager, and
 * dispose removes the three listeners again. The runtime can call one function, getNativeData.
 */
package com.talvetro.nativelib;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.LifeCycle;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NativeContext extends FREContext implements LifeCycle {
	
	/**
	 * Set to true when a STARTED state arrives and never reset afterwards.
	 */
	private boolean hasStarted=false;
	
	/**
	 * Listeners are registered at construction, so callbacks can reach the manager before any
	 * function call is made.
	 */
	public NativeContext(){
		super();
		IDSManager.getInstance().Debug("NativeContext !!!");
		activityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

		activityWrapper.addActivityResultListener(this);
		activityWrapper.addActivityStateChangeListner(this);
		activityWrapper.addInputEventListner(this);
		IDSManager.getInstance().setFREContext(this);
	}
	
	private AndroidActivityWrapper activityWrapper;

	@Override
	public void dispose() {
		if (activityWrapper != null) {
			activityWrapper.removeActivityResultListener(this);
			activityWrapper.removeActivityStateChangeListner(this);
			activityWrapper.removeInputEventListner(this);
		}
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map is built on each call; "getNativeData" is the name the runtime side must use
		// to reach GetNativeDataFunction.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("getNativeData", new GetNativeDataFunction());
		return functions;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		Log.i("ANE", "onActivityResult");
		IDSManager.getInstance().onActivityResult(requestCode, resultCode, intentData);
	}

	@Override
	public void onActivityStateChanged(
			AndroidActivityWrapper.ActivityState state) {
		Log.i("NativeContext", "onActivityStateChanged");
		// Each listed state goes to the manager method of the same name with the current activity;
		// any other state is ignored.
		switch (state) {
		case STARTED:
			IDSManager.getInstance().onStart(activityWrapper.getActivity());
			hasStarted = true;
			break;
		case RESTARTED:
			IDSManager.getInstance().onRestart(activityWrapper.getActivity());
			break;
		case RESUMED:
			IDSManager.getInstance().onResume(activityWrapper.getActivity());
			break;
		case PAUSED:
			IDSManager.getInstance().onPause(activityWrapper.getActivity());
			break;
		case STOPPED:
			IDSManager.getInstance().onStop(activityWrapper.getActivity());
			break;
		case DESTROYED:
			IDSManager.getInstance().onDestroy(activityWrapper.getActivity());
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyEvent(KeyEvent keyEvent) {
		// The manager's answer for the key event is returned to the wrapper unchanged.
		return IDSManager.getInstance().onKeyEvent(keyEvent, activityWrapper.getActivity());
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent motionEvent) {
		// Motion events are not forwarded and always report false.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {

	}


}
