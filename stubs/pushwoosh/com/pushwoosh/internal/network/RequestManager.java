// Stand-in for the Pushwoosh push SDK: sends requests to a push service that runs in this process and answers on the main thread.
package com.pushwoosh.internal.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.pushwoosh.a.k;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.internal.platform.AndroidPlatformModule;
import com.pushwoosh.internal.utils.PWLog;

import java.security.SecureRandom;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {
    private static final String KEY_TOKEN = "pushwoosh_push_token";
    private static final String KEY_TAGS = "pushwoosh_tags";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    RequestManager() {
    }

    /**
     * Without a connected network the request is queued (k.d()) and the callback gets a b; the
     * NetworkReceiver sends it again once a network is up.
     */
    public void sendRequest(a request, Callback<JSONObject, Exception> callback) {
        Result<JSONObject, Exception> result;
        Context context = AndroidPlatformModule.getApplicationContext();
        if (context == null || !isConnected(context)) {
            k.d().b(request);
            result = Result.fromException(new b("No network connection, " + request.getMethod() + " is queued"));
        } else {
            try {
                result = Result.fromData(answer(request));
            } catch (Exception ex) {
                result = Result.fromException(ex);
            }
        }
        PWLog.noise("RequestManager", request.getMethod() + (result.isSuccess() ? " answered: " + result.getData() : " failed: " + result.getException()));
        if (callback != null) {
            final Result<JSONObject, Exception> answer = result;
            mainHandler.post(() -> callback.process(answer));
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The push service: registering issues this device's token (kept until unregistering), tags
     * are merged into the ones kept for the device and all of them are answered.
     */
    private static synchronized JSONObject answer(a request) throws JSONException {
        // Tokens and tags live only in this app's default SharedPreferences in this stub, whereas
        // the library sends each request to the Pushwoosh servers.
        SharedPreferences prefs = AndroidPlatformModule.getPrefsProvider().provideDefault();
        if (prefs == null) {
            throw new IllegalStateException("No storage for the push service");
        }
        JSONObject response = new JSONObject();
        switch (request.getMethod()) {
            case "registerDevice":
                String token = prefs.getString(KEY_TOKEN, null);
                if (token == null) {
                    // The token is 16 random bytes written as 32 lowercase hex digits; the library
                    // instead gets its token from the device's push provider.
                    byte[] bytes = new byte[16];
                    new SecureRandom().nextBytes(bytes);
                    StringBuilder hex = new StringBuilder();
                    for (byte value : bytes) {
                        hex.append(String.format("%02x", value));
                    }
                    token = hex.toString();
                    prefs.edit().putString(KEY_TOKEN, token).apply();
                }
                response.put("pushToken", token);
                return response;
            case "unregisterDevice":
                prefs.edit().remove(KEY_TOKEN).apply();
                return response;
            case "setTags":
                // Sent tags overwrite stored ones of the same name and the others are kept; the
                // library keeps a device's tags on its server, not in the app.
                JSONObject tags = new JSONObject(prefs.getString(KEY_TAGS, "{}"));
                JSONObject sent = request.getBody().optJSONObject("tags");
                if (sent != null) {
                    for (Iterator<String> keys = sent.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        tags.put(key, sent.get(key));
                    }
                }
                prefs.edit().putString(KEY_TAGS, tags.toString()).apply();
                response.put("tags", tags);
                return response;
            default:
                throw new IllegalArgumentException("Unknown method " + request.getMethod());
        }
    }
}
