// Stand-in for the Facebook SDK (analytics, not used here): its attribution identifiers (minified name a_2). No identifier is read here.
package com.facebook.internal;

import android.content.Context;

public final class a_2 {
    public static a_2 f;

    public String a() {
        return null;
    }

    public static final class a_3 {
        public static a_2 a(Context context) {
            return null;
        }
    }
}
