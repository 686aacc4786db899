// Stand-in for the Adobe AIR runtime's FREContext. Its activity is the one the host gave
// AndroidActivityWrapper; status events are kept in order for the host to read.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
    private final List<String[]> statusEvents = new ArrayList<String[]>();

    public Activity getActivity() {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    /**
     * Only stores the pair here, unlike AIR, which dispatches it to ActionScript as a StatusEvent.
     */
    public void dispatchStatusEventAsync(String code, String level) {
        synchronized (statusEvents) {
            statusEvents.add(new String[] {code, level});
        }
    }

    /** Host side: the (code, level) pairs sent so far. */
    public List<String[]> getStatusEvents() {
        synchronized (statusEvents) {
            return new ArrayList<String[]>(statusEvents);
        }
    }

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();
}
