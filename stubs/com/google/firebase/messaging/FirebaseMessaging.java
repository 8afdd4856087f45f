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

    /** The shared store (minified name o); no messaging service runs, so it stays unset. */
    public static com.google.firebase.messaging.a_2 o;

    /** The application context (minified name d); unset, no messaging service runs. */
    public android.content.Context d;

    /** The app's messaging metadata (minified name l). */
    public final fcm.MessagingMetadata l = new fcm.MessagingMetadata();

    /** The Firebase app (minified name a); unset, no messaging service runs. */
    public startup.SafeInitializer a;

    /** The auto-init switch (minified name g). */
    public final a_2 g = new a_2(this);

    private FirebaseMessaging() {
    }

    /** Auto-init: the explicit flag c, else the app's data-collection default. */
    public final class a_2 {
        public final FirebaseMessaging this$0;
        public Boolean c;

        a_2(FirebaseMessaging owner) {
            this.this$0 = owner;
        }

        public void a() {
        }
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Fetches the token on the calling thread (minified name a): there is no messaging service, so it fails. */
    public String a() throws java.io.IOException {
        throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
