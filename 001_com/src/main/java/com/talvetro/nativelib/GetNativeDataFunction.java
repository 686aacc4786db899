package com.talvetro.nativelib;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Function exposed as getNativeData. Arguments are read in order: int type, then string key, then
 * string value.
 */
public class GetNativeDataFunction implements FREFunction {
	private Activity _activity = null;
	private String tag = "GetNativeDataFunction";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_activity = context.getActivity();
		int type = 0;
		String key = null, value = null;
		try {
			// If reading an argument throws, the ones not yet read keep their defaults (type 0,
			// key and value null), and the call still goes on.
			type = args[0].getAsInt();
			key = args[1].getAsString();
			value = args[2].getAsString();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		FREObject freObject = null;
		// SETVALUE (type 4) only hands the activity's intent to the manager and returns null. Every
		// other type returns the manager's string, or null when there is none.
		if(type!=IDSFREType.SETVALUE.ordinal()){
			String data = IDSManager.getInstance().ReceivedFunctionForAIR(type, key, value);
			if (data != null) {
				try {
					freObject = FREObject.newObject(data);
				} catch (FREWrongThreadException e) {
					e.printStackTrace();
				}
			}
		}else{
			// SETVALUE: forward the activity's current intent as a new intent
			Intent intent = null;
			try {
				Activity activity = context.getActivity();
				if (null != activity) {
					intent = activity.getIntent();
				}
				if (null != intent) {
					IDSManager.getInstance().Debug("new intent from game");
					IDSManager.getInstance().onNewIntent(intent);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}


		return freObject;
	}
}
