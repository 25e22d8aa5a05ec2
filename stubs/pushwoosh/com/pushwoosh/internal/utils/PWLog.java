// Stand-in for the Pushwoosh push SDK: its log, written to android.util.Log.
package com.pushwoosh.internal.utils;

import android.util.Log;

public class PWLog {
    private static final String TAG = "Pushwoosh";

    public static void noise(String tag, String message) {
        Log.v(TAG, "[" + tag + "] " + message);
    }

    public static void exception(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
