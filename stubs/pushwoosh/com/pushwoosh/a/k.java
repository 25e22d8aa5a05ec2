// Stand-in for the Pushwoosh push SDK: holds the SDK's storages.
package com.pushwoosh.a;

import com.pushwoosh.internal.network.e;

public class k {
    private static final e REQUEST_QUEUE = new e();

    /**
     * The queue of requests waiting for a network.
     */
    public static e d() {
        return REQUEST_QUEUE;
    }
}
