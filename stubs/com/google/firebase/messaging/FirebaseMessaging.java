// Stand-in for Firebase Cloud Messaging (firebase-messaging, not served here): with no Play services there is no
// token and no topic service, so those tasks fail and nothing is sent. The code reaches the topics-subscriber task
// through the library's minified field name `k`, kept here as the code names it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The topics-subscriber task; it fails because no messaging service is available. */
    public final Task<Object> k = Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
