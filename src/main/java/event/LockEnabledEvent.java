package event;

/**
 * Posted on the default EventBus when app lock is turned on or off.
 */
public final class LockEnabledEvent {
    public final boolean enabled;

    public LockEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
