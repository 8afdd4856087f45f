// Stand-in for Firebase Performance's Timer (firebase-perf, not served here): the moment it was made, as the code
// reads it (c = wall clock in microseconds, d = elapsed realtime in microseconds).
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
    public final long c;
    public final long d;

    public Timer() {
        this.c = System.currentTimeMillis() * 1000L;
        this.d = SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}
