// Stand-in for Firebase Performance (not served here): the session manager; no session is tracked.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public static void b(SessionManager manager, Context context, PerfSession session) {
    }
}
