package tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import messaging.TopicOperation;
import messaging.TopicsSubscriber;

/**
 * Once the messaging topics subscriber is ready, asks it to leave a topic.
 */
public final class UnsubscribeTopicContinuation implements SuccessContinuation {
    public final String topic;

    public UnsubscribeTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public Task then(Object obj) {
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        Task<Void> task = subscriber.scheduleOperation(new TopicOperation("U", this.topic));
        subscriber.startSyncIfNecessary();
        return task;
    }
}
