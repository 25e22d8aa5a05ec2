// Stand-in for the Pushwoosh push SDK: a request could not reach the push service (no network); it stays queued.
package com.pushwoosh.internal.network;

public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
