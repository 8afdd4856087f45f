/*
 * A thread factory that passes each runnable, together with the stored name, to Util.b to create
 * the thread.
 */
package androidx.media3.common.util;

import java.util.concurrent.ThreadFactory;

public final class g_2 implements ThreadFactory {
    public final String c;

    public g_2(String threadName) {
        super();
        this.c = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return Util.b(runnable, this.c);
    }
}
