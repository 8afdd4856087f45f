package app.subscription;

/**
 * Receiver of push registration updates, held by PushManager.updateListener.
 */
public interface PushUpdateListener {
}
