// Stand-in for the Pushwoosh push SDK: stores a Bundle in SharedPreferences as JSON, each value with its type.
package com.pushwoosh.internal.utils;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f {

    /**
     * The bundle stored under key; an empty one when nothing (or nothing readable) is stored.
     */
    public static Bundle a(SharedPreferences prefs, String key) {
        String json = prefs == null ? null : prefs.getString(key, null);
        if (json == null) {
            return new Bundle();
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException ex) {
            PWLog.exception(ex);
            return new Bundle();
        }
    }

    /**
     * Strings, numbers, booleans and nested bundles keep their type; other values are stored as
     * their string form.
     */
    public static void a(SharedPreferences.Editor editor, String key, Bundle bundle) {
        try {
            editor.putString(key, toJson(bundle).toString());
        } catch (JSONException ex) {
            PWLog.exception(ex);
        }
    }

    private static JSONObject toJson(Bundle bundle) throws JSONException {
        JSONObject json = new JSONObject();
        for (String name : bundle.keySet()) {
            Object value = bundle.get(name);
            String type;
            if (value == null) {
                type = "null";
                value = JSONObject.NULL;
            } else if (value instanceof Integer) {
                type = "int";
            } else if (value instanceof Long) {
                type = "long";
            } else if (value instanceof Boolean) {
                type = "boolean";
            } else if (value instanceof Double || value instanceof Float) {
                type = value instanceof Double ? "double" : "float";
                value = ((Number) value).doubleValue();
            } else if (value instanceof Bundle) {
                type = "bundle";
                value = toJson((Bundle) value);
            } else {
                type = "string";
                value = String.valueOf(value);
            }
            json.put(name, new JSONArray().put(type).put(value));
        }
        return json;
    }

    private static Bundle fromJson(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONArray entry = json.getJSONArray(name);
            switch (entry.getString(0)) {
                case "null":
                    bundle.putString(name, null);
                    break;
                case "int":
                    bundle.putInt(name, entry.getInt(1));
                    break;
                case "long":
                    bundle.putLong(name, entry.getLong(1));
                    break;
                case "boolean":
                    bundle.putBoolean(name, entry.getBoolean(1));
                    break;
                case "double":
                    bundle.putDouble(name, entry.getDouble(1));
                    break;
                case "float":
                    bundle.putFloat(name, (float) entry.getDouble(1));
                    break;
                case "bundle":
                    bundle.putBundle(name, fromJson(entry.getJSONObject(1)));
                    break;
                default:
                    bundle.putString(name, entry.getString(1));
                    break;
            }
        }
        return bundle;
    }
}
