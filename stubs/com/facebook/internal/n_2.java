// Stand-in for the Facebook SDK (analytics, not used here): its app gatekeepers store (minified name n_2). No request is made: the fetched gatekeepers are always empty, and parsed ones are kept per application id.
package com.facebook.internal;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class n_2 {
    public static final AtomicBoolean b = new AtomicBoolean(false);
    public static final Map<String, JSONObject> gateKeepers = new ConcurrentHashMap<>();
    public static long e;

    private n_2() {
    }

    /** The gatekeepers fetched for this application: none, no request is sent. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** Keeps the gatekeepers of an application. */
    public static JSONObject d(String applicationId, JSONObject json) {
        JSONObject stored = json != null ? json : new JSONObject();
        gateKeepers.put(applicationId, stored);
        return stored;
    }

    /** Loads the gatekeepers, then tells the feature check: none are fetched, so loading ends at once. */
    public static void c(m_2 check) {
        check.a();
    }

    /** Tells the waiting callbacks that loading ended; nobody waits here. */
    public static void e() {
    }
}
