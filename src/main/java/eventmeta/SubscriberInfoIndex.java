/*
 * Maps a subscriber class to its precomputed subscriber description.
 */
package eventmeta;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
