// Stand-in for the Facebook SDK (analytics, not used here): its app settings store (minified name p_2). No request is made: the fetched settings are always empty, and parsed ones are kept per application id.
package com.facebook.internal;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class p_2 {
    public static final p_2 a = new p_2();
    public static final String b = "FetchedAppSettingsManager";
    public static final Map<String, o_2> d = new ConcurrentHashMap<>();
    public static final AtomicReference<a_2> e = new AtomicReference<>(a_2.NOT_LOADED);
    public static boolean g;

    public enum a_2 {
        NOT_LOADED,
        LOADING,
        SUCCESS,
        ERROR
    }

    private p_2() {
    }

    /** The settings fetched for this application: none, no request is sent. */
    public static JSONObject a() {
        return new JSONObject();
    }

    /** Reads and keeps the settings of an application (its "sdk_update_message" warning). */
    public static o_2 d(String applicationId, JSONObject json) {
        o_2 settings = new o_2(json.optString("sdk_update_message", null));
        d.put(applicationId, settings);
        return settings;
    }

    /** Tells the waiting callbacks that loading ended; nobody waits here. */
    public void e() {
    }
}
