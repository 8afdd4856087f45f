// Stand-in for Firebase Messaging (not served here): its token store (minified name a_2) in the app's shared preferences, with the stored token a_3.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public final SharedPreferences a;

    public a_2(Context context) {
        this.a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    /** A stored token (field a) with its app version and time. */
    public static final class a_3 {
        public final String a;

        public a_3(String token) {
            this.a = token;
        }

        /** The stored form of a token: JSON with the token, app version and time; null if it cannot be built. */
        public static String a(long timestamp, String token, String appVersion) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
