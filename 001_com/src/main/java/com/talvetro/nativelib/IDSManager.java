/*
 * Carries out AIR requests given as a type number with key and value strings, and forwards the
 * host activity's lifecycle, result, key and new-intent callbacks to AIR as status events whose
 * code is the callback name. One shared instance holds the FREContext, which supplies the activity
 * for TOAST and ACTIVITY, and the latest intent from onNewIntent, which GETVALUE reads. Until
 * setFREContext runs, getActivity gives null.
 */
package com.talvetro.nativelib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.adobe.fre.FREContext;

/**
 * Hub between Android and ActionScript: runs the functions AIR asks for through getNativeData,
 * and reports activity events back to AIR as status events.
 */
public class IDSManager {
	private static final String TAG = "IDSManager";
	/** Name of the string extra that ACTIVITY hands to the activity it starts. */
	public static final String EXTRA_VALUE = "value";
	public static final int REQUEST_CODE = 1;

	private static IDSManager instance;
	private FREContext freContext;
	private Intent intent;

	public static synchronized IDSManager getInstance() {
		if (instance == null) {
			instance = new IDSManager();
		}
		return instance;
	}

	public void Debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public void setFREContext(FREContext context) {
		freContext = context;
	}

	private Activity getActivity() {
		return freContext == null ? null : freContext.getActivity();
	}

	/**
	 * @param type an IDSFREType ordinal; a number with no constant gives null
	 */
	public String ReceivedFunctionForAIR(int type, String key, String value) {
		// Checked before indexing values(), so numbers such as 9 or -1 give null instead of
		// throwing.
		if (type < 0 || type >= IDSFREType.values().length) {
			return null;
		}
		switch (IDSFREType.values()[type]) {
		case TOAST:
			Toast.makeText(getActivity(), value, Toast.LENGTH_SHORT).show();
			return null;
		case DEBUG:
			Debug(value);
			return null;
		case ACTIVITY:
			try {
				Activity activity = getActivity();
				// key is a fully qualified class name; an unknown name ends in the catch below and
				// nothing starts.
				Intent start = new Intent(activity, Class.forName(key));
				start.putExtra(EXTRA_VALUE, value);
				activity.startActivityForResult(start, REQUEST_CODE);
			} catch (Exception e) {
				Log.e(TAG, "ACTIVITY " + key, e);
			}
			return null;
		case FUNCTION:
			try {
				// The key is split at its last dot: "java.lang.Integer.parseInt" gives class
				// java.lang.Integer and method parseInt, called statically on value, so "42"
				// returns "42". A key with no dot, a missing class or method, or a method that
				// throws all end in the catch and give null.
				int dot = key.lastIndexOf('.');
				Object result = Class.forName(key.substring(0, dot))
						.getMethod(key.substring(dot + 1), String.class).invoke(null, value);
				return result == null ? null : result.toString();
			} catch (Exception e) {
				Log.e(TAG, "FUNCTION " + key, e);
				return null;
			}
		case GETVALUE:
			return intent == null ? null : intent.getStringExtra(key);
		// Constants not handled here, such as SETVALUE, give null.
		default:
			return null;
		}
	}

	public void onNewIntent(Intent intent) {
		this.intent = intent;
		NativeExtension.dispatchStatusEventAsync("onNewIntent",
				intent.getData() != null ? intent.getDataString() : intent.getAction());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
		// For example, request 7 with RESULT_OK (-1) gives the level "7,-1".
		NativeExtension.dispatchStatusEventAsync("onActivityResult", requestCode + "," + resultCode);
	}

	public void onStart(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onStart", name(activity));
	}

	public void onRestart(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onRestart", name(activity));
	}

	public void onResume(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onResume", name(activity));
	}

	public void onPause(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onPause", name(activity));
	}

	public void onStop(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onStop", name(activity));
	}

	public void onDestroy(Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onDestroy", name(activity));
	}

	/** Reports the key to AIR and returns false, so AIR still gets it. */
	public boolean onKeyEvent(KeyEvent keyEvent, Activity activity) {
		NativeExtension.dispatchStatusEventAsync("onKeyEvent", String.valueOf(keyEvent.getKeyCode()));
		return false;
	}

	private static String name(Activity activity) {
		return activity == null ? null : activity.getClass().getName();
	}
}
