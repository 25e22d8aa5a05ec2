// Stand-in for the Pushwoosh push SDK: hands out the request manager.
package com.pushwoosh.internal.network;

import com.pushwoosh.internal.platform.AndroidPlatformModule;

public class NetworkModule {
    private static final RequestManager REQUEST_MANAGER = new RequestManager();

    /**
     * Null while there is no application to send from.
     */
    public static RequestManager getRequestManager() {
        return AndroidPlatformModule.getApplicationContext() == null ? null : REQUEST_MANAGER;
    }
}
