package model;

/**
 * Posted on the default EventBus after an app was taken out of the locked apps.
 */
public final class RemoveApplockEvent {
    public final String packageName;

    public RemoveApplockEvent(String packageName) {
        this.packageName = packageName;
    }
}
