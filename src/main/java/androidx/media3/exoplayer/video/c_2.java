/*
 * Runnable that delivers one event, made of a count and a long value, to one of two dispatcher
 * types, so the delivery can be posted to another thread or handler. The constructor chosen sets c
 * to 0 for the VideoRendererEventListener dispatcher and to 1 for the other one. run() then passes
 * the count, the value and the dispatcher to the matching type's static method.
 */
package androidx.media3.exoplayer.video;

import com.applovin.exoplayer2.m.n_2;

public final class c_2 implements Runnable {

    public final int c;
    public final Object f;
    public final int e;
    public final long d;

    /**
     * The two constructors take the same arguments; only the dispatcher type decides which kind is
     * stored.
     */
    public c_2(int count, long value, VideoRendererEventListener.EventDispatcher dispatcher) {
        this.c = 0;
        this.f = dispatcher;
        this.e = count;
        this.d = value;
    }

    public c_2(int count, long value, n_2.a_2 dispatcher) {
        this.c = 1;
        this.f = dispatcher;
        this.d = value;
        this.e = count;
    }

    @Override
    public final void run() {
        int kind = this.c;
        long value = this.d;
        int count = this.e;
        Object dispatcher = this.f;
        // The field c tells which dispatcher type was captured.
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(count, value, (VideoRendererEventListener.EventDispatcher) dispatcher);
                return;
            default:
                n_2.a_2.i(count, value, (n_2.a_2) dispatcher);
                return;
        }
    }
}
