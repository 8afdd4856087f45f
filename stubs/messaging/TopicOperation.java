// Stand-in for Firebase Messaging's topic operation (not served here; renamed into this package): subscribe ("S") or unsubscribe ("U") one topic.
package messaging;

public final class TopicOperation {
    public final String operation;
    public final String topic;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
