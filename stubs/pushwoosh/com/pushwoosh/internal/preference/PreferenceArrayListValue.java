// Stand-in for the Pushwoosh push SDK: a list of at most maxSize values kept in SharedPreferences as a JSON array.
package com.pushwoosh.internal.preference;

import android.content.SharedPreferences;

import com.pushwoosh.internal.utils.PWLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PreferenceArrayListValue<T> {
    private final SharedPreferences prefs;
    private final String key;
    private final int maxSize;

    /**
     * With null prefs the list stays empty.
     */
    public PreferenceArrayListValue(SharedPreferences prefs, String key, int maxSize) {
        this.prefs = prefs;
        this.key = key;
        this.maxSize = maxSize;
    }

    /**
     * A copy, oldest first: changing the stored list does not change it.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<T> get() {
        List<T> list = new ArrayList<>();
        if (prefs == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.get(i));
            }
        } catch (JSONException ex) {
            PWLog.exception(ex);
        }
        return list;
    }

    /**
     * Appends the value; past maxSize the oldest ones are dropped.
     */
    public synchronized void add(T value) {
        List<T> list = get();
        list.add(value);
        while (list.size() > maxSize) {
            list.remove(0);
        }
        save(list);
    }

    /**
     * Removes the first stored value equal to this one.
     */
    public synchronized void remove(T value) {
        List<T> list = get();
        if (list.remove(value)) {
            save(list);
        }
    }

    private void save(List<T> list) {
        if (prefs != null) {
            prefs.edit().putString(key, new JSONArray(list).toString()).apply();
        }
    }
}
