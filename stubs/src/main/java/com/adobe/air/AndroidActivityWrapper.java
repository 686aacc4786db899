// Stand-in for the Adobe AIR runtime's AndroidActivityWrapper: holds the host's activity and hands
// activity results, state changes and key events to the registered listeners.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
    public enum ActivityState {
        STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent intentData);
    }

    public interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);

        void onConfigurationChanged(Configuration configuration);
    }

    public interface InputEventCallback {
        boolean onKeyEvent(KeyEvent keyEvent);

        boolean onGenericMotionEvent(MotionEvent motionEvent);
    }

    private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();

    private Activity activity;
    private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
    private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();
    private final List<InputEventCallback> inputListeners = new ArrayList<InputEventCallback>();

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(ActivityResultCallback listener) {
        resultListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultCallback listener) {
        resultListeners.remove(listener);
    }

    public void addActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.add(listener);
    }

    public void removeActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.remove(listener);
    }

    public void addInputEventListner(InputEventCallback listener) {
        inputListeners.add(listener);
    }

    public void removeInputEventListner(InputEventCallback listener) {
        inputListeners.remove(listener);
    }

    /** Host side: the activity the runtime runs in. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Host side. */
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>(resultListeners)) {
            listener.onActivityResult(requestCode, resultCode, intentData);
        }
    }

    /** Host side. */
    public void onActivityStateChanged(ActivityState state) {
        for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
            listener.onActivityStateChanged(state);
        }
    }

    /** Host side: true when a listener consumed the key. */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        boolean consumed = false;
        for (InputEventCallback listener : new ArrayList<InputEventCallback>(inputListeners)) {
            consumed |= listener.onKeyEvent(keyEvent);
        }
        return consumed;
    }
}
