/*
 * Combines the wrapper's activity-result, state-change and input-event callbacks into one listener
 * type.
 */
package com.adobe.air;

public interface LifeCycle extends
		AndroidActivityWrapper.ActivityResultCallback,
		AndroidActivityWrapper.StateChangeCallback, 
		AndroidActivityWrapper.InputEventCallback{

}
