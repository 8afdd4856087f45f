/*
 * Supplies EventBus with the handler methods of one subscriber class from a precomputed list of
 * entries, each holding a name, event type, thread mode and priority. Each call to
 * getSubscriberMethods resolves every entry by reflection into a new array. The parent description
 * is always null, so nothing is inherited through this object.
 */
package eventmeta;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberInfoImpl implements SubscriberInfo {
    public final Class subscriberClass;
    public final SubscriberMethodInfo[] methodInfos;

    public SubscriberInfoImpl(Class subscriberClass, SubscriberMethodInfo[] methodInfos) {
        this.subscriberClass = subscriberClass;
        this.methodInfos = methodInfos;
    }

    @Override
    public final synchronized SubscriberMethod[] getSubscriberMethods() {
        int length = this.methodInfos.length;
        SubscriberMethod[] subscriberMethods = new SubscriberMethod[length];

        for (int i = 0; i < length; i++) {
            SubscriberMethodInfo method = this.methodInfos[i];
            // Sticky is always false for methods built here.
            SubscriberMethod subscriberMethod = this.createSubscriberMethod(
                    method.methodName, method.eventType, method.threadMode, method.priority, false);

            subscriberMethods[i] = subscriberMethod;
        }
        return subscriberMethods;
    }

    @Override
    public final Class getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public final SubscriberInfo getSuperSubscriberInfo() {
        return null;
    }

    public final SubscriberMethod createSubscriberMethod(String methodName, Class eventType,
                                                         ThreadMode threadMode, int priority,
                                                         boolean sticky)
    {
        Class subscriberClass = this.subscriberClass;
        try {
            // getDeclaredMethod only sees methods declared on the subscriber class itself that
            // take exactly one parameter of the event type. A missing match is rethrown as an
            // EventBusException that names the class.
            Method methot = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(methot, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in "
                    + subscriberClass + ". Maybe a missing ProGuard rule?", e);
        }
    }
}
