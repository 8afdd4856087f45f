// Stand-in for Firebase Messaging's topics subscriber (not served here; renamed into this package): without the messaging service an operation fails at once.
package messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TopicsSubscriber {
    public Task<Void> scheduleOperation(TopicOperation operation) {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }

    public void startSyncIfNecessary() {
    }
}
