/*
 * A thread factory that stores a thread name and a kind. Kind 0 creates each thread through
 * Util.e, and any other kind through ai_2.a, each given the runnable and the stored name.
 */
package androidx.media3.common.util;

import com.applovin.exoplayer2.l.ai_2;

import java.util.concurrent.ThreadFactory;

public final class f_2 implements ThreadFactory {
    public final int c;
    public final String d;

    public f_2(String threadName, int kind) {
        this.c = kind;
        this.d = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int n = this.c;
        final String threadName = this.d;
        switch (n) {
            default: {
                return ai_2.a(runnable, threadName);
            }
            case 0: {
                return Util.e(runnable, threadName);
            }
        }
    }
}
