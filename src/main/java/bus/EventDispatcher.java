package bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus front: events go to EventBus's default bus, where subscribers registered
 * with it receive them.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getDefault() {
        return INSTANCE;
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void publish(Object event) {
        post(event);
    }
}
