package com.talvetro.nativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NativeExtension implements FREExtension{
	
	/**
	 * Holds the context from the most recent createContext call. Each new call replaces the
	 * previous one.
	 */
	private static NativeContext context;

	@Override
	public FREContext createContext(String arg0) {
		context = new NativeContext();
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
	
	/**
	 * Before any context exists, events are only logged. They are neither queued nor resent later.
	 */
	public static void dispatchStatusEventAsync(String str1, String str2)
	{
		IDSManager.getInstance().Debug("dispatchStatusEventAsync :"+str1+" level :"+str2);
		if(context!=null){
			IDSManager.getInstance().Debug("context is not null");
			context.dispatchStatusEventAsync(str1, str2);
		}else{
			IDSManager.getInstance().Debug("context is null");
		}
		
	}

}
