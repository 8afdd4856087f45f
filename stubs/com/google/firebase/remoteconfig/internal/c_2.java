// Stand-in for Firebase Remote Config (not served here): its fetch metadata (minified name c_2), kept in SharedPreferences and written under the lock b.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class c_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public c_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
