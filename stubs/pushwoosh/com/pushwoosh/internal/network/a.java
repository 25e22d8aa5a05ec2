// Stand-in for the Pushwoosh push SDK: one request to the push service (method name and JSON body), with the id it is queued under.
package com.pushwoosh.internal.network;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class a {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final long id;
    private final String method;
    private final JSONObject body;

    public a(String method, JSONObject body) {
        this(NEXT_ID.incrementAndGet(), method, body);
    }

    a(long id, String method, JSONObject body) {
        this.id = id;
        this.method = method;
        this.body = body == null ? new JSONObject() : body;
    }

    /**
     * The id this request is kept under in the pending queue (see e).
     */
    public long a() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public JSONObject getBody() {
        return body;
    }
}
