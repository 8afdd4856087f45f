// Stand-in for Firebase Messaging's metadata (not served here; renamed into this package): the app version, loaded on first use.
package fcm;

public final class MessagingMetadata {
    public String cachedValue;

    public void load() {
        cachedValue = "";
    }
}
