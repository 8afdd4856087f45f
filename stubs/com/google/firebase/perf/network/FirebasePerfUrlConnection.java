// Stand-in for Firebase Performance's URLConnection hook (firebase-perf, not served here): the connection is
// returned as it is, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static java.io.InputStream openStream(java.net.URL url) throws java.io.IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
