// Stand-in for Firebase Messaging's intent service (not served here; renamed into this package): no message intent arrives without the messaging service, so one handed to it is dropped.
package requests;

import android.content.Intent;

public class IntentHandler {
    public static final int DEFAULT_FLAG = 0;

    public void handleIntent(Intent intent) {
    }
}
