// Stand-in for the Pushwoosh push SDK: the requests waiting for a network, kept in the app's default SharedPreferences.
package com.pushwoosh.internal.network;

import android.content.SharedPreferences;

import com.pushwoosh.internal.platform.AndroidPlatformModule;
import com.pushwoosh.internal.utils.PWLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class e {
    private static final String KEY = "pushwoosh_pending_requests";

    /**
     * The pending requests, oldest first. A copy: changing the queue does not change it.
     */
    public synchronized List<a> a() {
        List<a> requests = new ArrayList<>();
        JSONArray array = read();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                requests.add(new a(item.optLong("id"), item.optString("method"), item.optJSONObject("body")));
            }
        }
        return requests;
    }

    /**
     * Drops the request with this id; an unknown id changes nothing.
     */
    public synchronized void a(long id) {
        JSONArray array = read();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optLong("id") != id) {
                kept.put(item);
            }
        }
        write(kept);
    }

    /**
     * Adds a request unless one with its id is queued already.
     */
    public synchronized void b(a request) {
        JSONArray array = read();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optLong("id") == request.a()) {
                return;
            }
        }
        try {
            JSONObject item = new JSONObject();
            item.put("id", request.a());
            item.put("method", request.getMethod());
            item.put("body", request.getBody());
            array.put(item);
            write(array);
        } catch (JSONException ex) {
            PWLog.exception(ex);
        }
    }

    private JSONArray read() {
        SharedPreferences prefs = AndroidPlatformModule.getPrefsProvider().provideDefault();
        if (prefs == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException ex) {
            PWLog.exception(ex);
            return new JSONArray();
        }
    }

    private void write(JSONArray array) {
        SharedPreferences prefs = AndroidPlatformModule.getPrefsProvider().provideDefault();
        if (prefs != null) {
            prefs.edit().putString(KEY, array.toString()).apply();
        }
    }
}
