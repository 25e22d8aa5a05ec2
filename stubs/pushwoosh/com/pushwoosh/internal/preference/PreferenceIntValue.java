// Stand-in for the Pushwoosh push SDK: an int kept in SharedPreferences under one key.
package com.pushwoosh.internal.preference;

import android.content.SharedPreferences;

public class PreferenceIntValue {
    private final SharedPreferences prefs;
    private final String key;
    private final int defaultValue;

    /**
     * With null prefs, get() gives the default and set() does nothing.
     */
    public PreferenceIntValue(SharedPreferences prefs, String key, int defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public void set(int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
