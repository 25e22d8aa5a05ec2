/*
 * Handles connectivity broadcasts. When a network is connected, it takes the list returned by
 * k.d().a() and sends every element through the RequestManager. Each send reports its result to
 * onRequestSent, which passes the request's a() value back to the object from k.d(). The exception
 * is a failure caused by internal.network.b, which is not passed back. Nothing is sent when there
 * is no ConnectivityManager, no connected network, an empty list or no RequestManager.
 */
package com.pushwoosh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pushwoosh.a.k;
import com.pushwoosh.function.Result;
import com.pushwoosh.internal.network.NetworkModule;
import com.pushwoosh.internal.network.RequestManager;
import com.pushwoosh.internal.network.a;
import com.pushwoosh.internal.network.e;

import java.util.List;

public class NetworkReceiver extends BroadcastReceiver {
    private static void onRequestSent(e requestQueue, a request, Result result) {
        // Only failures whose exception is a com.pushwoosh.internal.network.b skip the call below;
        // successes and every other failure reach it.
        if (!result.isSuccess() && result.getException() instanceof com.pushwoosh.internal.network.b) {
            return;
        }

        requestQueue.a(request.a());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network, as in airplane mode, counts as disconnected.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            isConnected = true;
        }

        if (!isConnected) {
            return;
        }

        //get pending requests
        final e requestQueue = k.d();
        List<a> requestArray = requestQueue.a();
        if (requestArray.isEmpty()) {
            return;
        }

        RequestManager requestManager = NetworkModule.getRequestManager();
        if (requestManager == null) {
            return;
        }

        // Each request is sent on its own, so its callback runs independently and one failure does
        // not stop the others.
        for (final a request : requestArray) {
            requestManager.sendRequest(request, result -> NetworkReceiver.onRequestSent(requestQueue, request, result));
        }
    }
}
