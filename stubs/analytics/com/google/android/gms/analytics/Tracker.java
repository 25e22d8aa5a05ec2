// Stand-in for Google Analytics (play-services-analytics): sends hits to android.util.Log, with the screen and page it was given.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private static final String TAG = "Analytics";

    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        set("trackingId", trackingId);
    }

    public void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public void setPage(String page) {
        set("page", page);
    }

    /**
     * Logs the hit together with this tracker's fields; the hit's own fields win.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>(fields);
        hit.putAll(params);
        Log.i(TAG, "hit " + hit);
    }

    /**
     * A null value clears the field.
     */
    private void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }
}
