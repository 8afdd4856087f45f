// Stand-in for Firebase Messaging's intent handling (not served here; renamed into this package): messaging intents are accepted and dropped.
package service;

import android.content.Intent;

public class IntentProcessor {
    public static void process(Intent intent) {
    }
}
