// Stand-in for the Facebook SDK's app events store (analytics, not used here; minified name v_2): user data kept in the app's shared preferences.
package com.facebook.appevents;

import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class v_2 {
    public static final Companion a = new Companion();
    public static SharedPreferences c;
    public static final AtomicBoolean d = new AtomicBoolean(false);

    public static final class Companion {
        public void b() {
            d.set(true);
        }
    }
}
