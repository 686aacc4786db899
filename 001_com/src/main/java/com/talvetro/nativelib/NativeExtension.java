/*
 * Creates the extension's context and keeps the latest one in a static field, so that
 * dispatchStatusEventAsync can send status events from static code; with no context yet, the event
 * is only logged.
 */
package com.talvetro.nativelib;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NativeExtension implements FREExtension{
	
	private static NativeContext context;

	@Override
	public FREContext createContext(String contextType) {
		context = new NativeContext();
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
	
	public static void dispatchStatusEventAsync(String code, String level)
	{
		IDSManager.getInstance().Debug("dispatchStatusEventAsync :"+code+" level :"+level);
		if(context!=null){
			IDSManager.getInstance().Debug("context is not null");
			context.dispatchStatusEventAsync(code, level);
		}else{
			IDSManager.getInstance().Debug("context is null");
		}
		
	}

}
