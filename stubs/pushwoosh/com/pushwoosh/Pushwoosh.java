// Stand-in for the Pushwoosh push SDK (5.x API): registration and tags, sent through the in-process push service.
package com.pushwoosh;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.internal.network.NetworkModule;
import com.pushwoosh.internal.network.RequestManager;
import com.pushwoosh.internal.network.a;
import com.pushwoosh.tags.TagsBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();

    private Pushwoosh() {
    }

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    /**
     * Answers with this device's push token.
     */
    public void registerForPushNotifications(Callback<String, Exception> callback) {
        // In this stub the token is the one RequestManager makes and keeps in the app's
        // preferences, not one obtained from a push provider as the library does, so calling again
        // answers the same token until unregistering.
        send(new a("registerDevice", null), result -> {
            if (callback != null) {
                callback.process(result.isSuccess()
                        ? Result.fromData(result.getData().optString("pushToken", null))
                        : Result.fromException(result.getException()));
            }
        });
    }

    public void unregisterForPushNotifications() {
        send(new a("unregisterDevice", null), null);
    }

    public void sendTags(TagsBundle tags) {
        sendTags(tags, null);
    }

    public void sendTags(TagsBundle tags, Callback<Void, Exception> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("tags", tags.toJson());
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex);
        }
        send(new a("setTags", body), result -> {
            if (callback != null) {
                callback.process(result.isSuccess() ? Result.fromData(null) : Result.fromException(result.getException()));
            }
        });
    }

    private static void send(a request, Callback<JSONObject, Exception> callback) {
        RequestManager requestManager = NetworkModule.getRequestManager();
        if (requestManager == null) {
            if (callback != null) {
                callback.process(Result.fromException(new IllegalStateException("Pushwoosh is used before the application exists")));
            }
            return;
        }
        requestManager.sendRequest(request, callback);
    }
}
