/*
 * Persists local notifications in default SharedPreferences. It keeps the set of ids under
 * "pushwoosh_local_push_ids", and for each id a bundle key and a trigger-time key built by
 * suffixing the id. It also keeps a preference-backed list, created with 10, of JSON records of
 * shown notifications, and a persisted counter that hands out request ids. Saving and removing go
 * through the id set, so a(), a(int), a(int, Bundle, long) and b() all agree on the same keys.
 * When prefs is null, saving and removing do nothing and b() returns an empty set.
 */
package com.pushwoosh.a;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pushwoosh.internal.platform.AndroidPlatformModule;
import com.pushwoosh.internal.preference.PreferenceArrayListValue;
import com.pushwoosh.internal.preference.PreferenceIntValue;
import com.pushwoosh.internal.utils.PWLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class d {

    private final PreferenceIntValue nextRequestId;

    private final PreferenceArrayListValue<String> shownNotifications;

    @Nullable
    private final SharedPreferences prefs;

    d() {
        prefs = AndroidPlatformModule.getPrefsProvider().provideDefault();
        nextRequestId = new PreferenceIntValue(prefs, "pushwoosh_local_push_request_id", 0);
        shownNotifications = new PreferenceArrayListValue<>(prefs, "pushwoosh_showed_local_notificaions", 10);
    }

    /**
     * Static, so every instance shares one lock and c() never gives two callers the same id within
     * the process.
     */
    private static final Object requestIdLock = new Object();

    /**
     * Reads a copy of the id set, drops the id and writes it back, and removes both per-id keys in
     * the same apply. Any exception is logged and swallowed.
     */
    @SuppressLint("NewApi")
    private void remove(String id) {
        try {
            if (prefs == null) return;
            SharedPreferences.Editor editor = prefs.edit();

            Set<String> ids = b();
            ids.remove(id);

            editor.putStringSet("pushwoosh_local_push_ids", ids);
            editor.remove("pushwoosh_local_push_bundle_" + id);
            editor.remove("pushwoosh_local_push_trigger_at_millis_" + id);
            editor.apply();
        } catch (Exception e) {
            PWLog.exception(e);
        }
    }

    /**
     * Rebuilds one Bundle per stored id and adds its trigger time under "trigger_at", defaulting
     * to 0 when prefs is null or the key is missing. An empty id set gives an empty list, and
     * order follows HashSet iteration.
     */
    public List<Bundle> a() {
        Set<String> ids = b();
        List<Bundle> bundles = new ArrayList<>();
        for (String id : ids) {
            long time = 0;
            if (prefs != null) {
                time = prefs.getLong("pushwoosh_local_push_trigger_at_millis_" + id, 0);
            }
            Bundle bundle = com.pushwoosh.internal.utils.f.a(prefs, "pushwoosh_local_push_bundle_" + id);
            bundle.putLong("trigger_at", time);
            bundles.add(bundle);
        }
        return bundles;
    }

    /**
     * The int is turned into the same string form that a(int, Bundle, long) uses in its keys.
     */
    public void a(int id) {
        PWLog.noise("LocalNotificationStorage", "Removed local push: " + id);

        remove(String.valueOf(id));
    }

    /**
     * JSONObject.put with a null tag leaves notificationTag out, so optString later falls back to
     * null and a null tag still matches.
     */
    public void a(int requestId, int notificationId, String tag) {
        try {
            JSONObject object = new JSONObject();
            object.put("requestId", requestId);
            object.put("notificationId", notificationId);
            object.put("notificationTag", tag);
            shownNotifications.add(object.toString());
        } catch (JSONException e) {
            PWLog.exception(e);
        }
    }

    /**
     * Saving an id that already exists keeps the set unchanged but overwrites its bundle and
     * trigger time.
     */
    public void a(int id, Bundle bundle, long triggerAt) {
        PWLog.noise("LocalNotificationStorage", "Saved local push: " + bundle.toString());

        try {
            if (prefs == null) return;
            SharedPreferences.Editor edit = prefs.edit();

            Set<String> ids = b();
            ids.add(String.valueOf(id));

            edit.putStringSet("pushwoosh_local_push_ids", ids);
            com.pushwoosh.internal.utils.f.a(edit, "pushwoosh_local_push_bundle_" + id, bundle);
            edit.putLong("pushwoosh_local_push_trigger_at_millis_" + id, triggerAt);
            edit.apply();
        } catch (Exception e) {
            PWLog.exception(e);
        }
    }

    /**
     * Removes every record whose notificationId and tag both match. TextUtils.equals treats two
     * nulls as equal, and malformed entries are logged and skipped.
     */
    public void a(int notificationId, String tag) {
        List<String> list = shownNotifications.get();
        for (String notification : list) {
            try {
                JSONObject object = new JSONObject(notification);
                int id = object.getInt("notificationId");
                String storedTag = object.optString("notificationTag", null);
                if (id == notificationId && TextUtils.equals(tag, storedTag)) {
                    shownNotifications.remove(notification);
                }
            } catch (JSONException e) {
                PWLog.exception(e);
            }
        }
    }

    @SuppressLint("NewApi")
    public Set<String> b() {
        if (prefs == null) return Collections.emptySet();
        // The set from getStringSet must not be modified, so callers get a HashSet copy they may
        // change and write back.
        return new HashSet<>(prefs.getStringSet("pushwoosh_local_push_ids", new HashSet<>()));
    }

    /**
     * Removes every record with this requestId and returns the last one found, or null if none
     * matches.
     */
    public JSONObject b(int requestId) {
        JSONObject result = null;

        List<String> list = shownNotifications.get();
        for (String notification : list) {
            try {
                JSONObject object = new JSONObject(notification);
                int id = object.getInt("requestId");
                if (id == requestId) {
                    result = object;
                    shownNotifications.remove(notification);
                }
            } catch (JSONException e) {
                PWLog.exception(e);
            }
        }

        return result;
    }

    /**
     * Returns the stored value and saves value + 1, so the first call gives 0 and the next gives
     * 1. The lock keeps the read and the write together.
     */
    public int c() {
        synchronized (requestIdLock) {
            int requestId = nextRequestId.get();
            nextRequestId.set(requestId + 1);
            return requestId;
        }
    }

}
