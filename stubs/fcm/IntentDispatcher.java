// Stand-in for Firebase Messaging's broadcast processor (not served here; renamed into this package): without the messaging service, handing an intent to it fails.
package fcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntentDispatcher {
    private final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    /** Hands a messaging intent on; without the messaging service there is nothing to hand it to. */
    public void dispatch(Intent intent) {
    }

    public static Task<Integer> sendToService(Context context, Intent intent) {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}
