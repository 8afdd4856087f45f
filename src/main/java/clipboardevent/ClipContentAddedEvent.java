package clipboardevent;

/**
 * Posted on the default EventBus after a new clip was stored in the clip history.
 */
public final class ClipContentAddedEvent {
}
