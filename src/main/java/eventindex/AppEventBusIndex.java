package eventindex;

import app.eventindex.EventBusIndex;

import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Hands the app's subscriber index (the eventmeta infos keyed by subscriber class) to the EventBus,
 * so registering a listed presenter needs no reflection scan of its methods. A class that is not
 * listed gets null and the EventBus finds its methods by reflection.
 */
public final class AppEventBusIndex implements SubscriberInfoIndex {
    public final eventmeta.SubscriberInfoIndex index;

    public AppEventBusIndex() {
        this(new EventBusIndex());
    }

    public AppEventBusIndex(eventmeta.SubscriberInfoIndex index) {
        this.index = index;
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        final eventmeta.SubscriberInfo info = index.getSubscriberInfo(subscriberClass);
        if (info == null) {
            return null;
        }
        return new SubscriberInfo() {
            @Override
            public Class<?> getSubscriberClass() {
                return info.getSubscriberClass();
            }

            @Override
            public SubscriberMethod[] getSubscriberMethods() {
                return info.getSubscriberMethods();
            }

            @Override
            public SubscriberInfo getSuperSubscriberInfo() {
                return null;
            }

            @Override
            public boolean shouldCheckSuperclass() {
                // The index lists methods declared on the exact class only.
                return false;
            }
        };
    }
}
