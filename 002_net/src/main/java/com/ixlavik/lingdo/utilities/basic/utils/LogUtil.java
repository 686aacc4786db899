/*
 * Static pass-throughs to android.util.Log at error level, with or without a throwable.
 */
package com.ixlavik.lingdo.utilities.basic.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
