// Stand-in for the Pushwoosh push SDK: gives the app's default SharedPreferences.
package com.pushwoosh.internal.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsProvider {
    PrefsProvider() {
    }

    /**
     * Null while there is no application.
     */
    public SharedPreferences provideDefault() {
        Context context = AndroidPlatformModule.getApplicationContext();
        return context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
    }
}
