/*
 * Holds the name, event type, thread mode and priority of one subscriber handler; the two-argument
 * constructor fills in the POSTING thread mode and priority 0.
 */
package eventmeta;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethodInfo {
    public final String methodName;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;

    public SubscriberMethodInfo(String methodName, Class eventType, ThreadMode threadMode, int priority) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING, 0);
    }
}
