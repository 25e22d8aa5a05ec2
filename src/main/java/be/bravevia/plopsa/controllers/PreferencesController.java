/*
 * Wraps the app's default SharedPreferences with typed getters and setters that fix the default
 * for missing keys. Writes use apply, so readers see the new value in memory at once while the
 * disk write finishes in the background.
 */
package be.bravevia.plopsa.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesController {
    private static final String TAG = PreferencesController.class.getSimpleName();
    public static final String PREF_EXPIRES_AT = "expires_at";
    public static final String PREF_ACCESS_TOKEN = "access_token";

    private SharedPreferences sharedPreferences;


    /**
     * Package-private; AppController.initialize creates the single instance.
     */
    PreferencesController(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public String getPreferenceString(String key) {
        // A missing key yields "".
        return sharedPreferences.getString(key, "");
    }

    public void setPreferenceString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public long getPreferenceLong(String key) {
        // A missing key yields -1.
        return sharedPreferences.getLong(key, -1L);
    }

    public void setPreferenceLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean getPreferenceBooleanDefaultFalse(String key) {
        // Missing key yields false, unlike getPreferenceBoolean, which yields true.
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getPreferenceBoolean(String key) {
        return sharedPreferences.getBoolean(key, true);
    }

    public void setPreferenceBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }


}
