// Stand-in for Firebase Messaging's request de-duplicator (not served here; renamed into this package): the pending token requests by key.
package requests;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {
    public final Map<String, Task> requests = new HashMap<>();
}
