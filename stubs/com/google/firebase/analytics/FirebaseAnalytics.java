// Stand-in for Firebase Analytics (firebase-analytics, not served here): events are accepted and dropped; with no
// Play services there is no app instance id, so that lookup fails.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forException(new IllegalStateException("Firebase Analytics is not available"));
    }

    public void logEvent(String name, Bundle params) {
    }
}
