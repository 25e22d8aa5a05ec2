// Stand-in for the Pushwoosh push SDK: the application context and its preferences.
package com.pushwoosh.internal.platform;

import android.content.Context;

import com.pushwoosh.internal.utils.PWLog;

public class AndroidPlatformModule {
    private static final PrefsProvider PREFS_PROVIDER = new PrefsProvider();

    public static PrefsProvider getPrefsProvider() {
        return PREFS_PROVIDER;
    }

    /**
     * The running application, looked up on each call since the app never hands the SDK a
     * context; null before the application exists.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            PWLog.exception(ex);
            return null;
        }
    }
}
