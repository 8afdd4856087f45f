/*
 * Holds three arguments and makes one of two static calls when run. The constructor used fixes
 * mode: the (String, boolean, q1_2) form calls d2_2.b, and the (n5_2, boolean, String) form calls
 * n5_2.b, each with the arguments it was given.
 */
package app.callback2;

import com.inmobi.media.d2_2;
import com.inmobi.media.n5_2;
import com.inmobi.media.q1_2;

/**
 * 分派式任务
 *
 */
public final class DispatchingRunnable implements Runnable {

    public final int mode;

    public final Object payload;

    public final boolean flag;

    public final String text;

    public DispatchingRunnable(n5_2 payload, boolean flag, String text) {
        this.mode = 1;
        this.payload = payload;
        this.flag = flag;
        this.text = text;
    }

    public DispatchingRunnable(String text, boolean flag, q1_2 payload) {
        this.mode = 0;
        this.text = text;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                d2_2.b(
                  (String) text,
                  (boolean) flag,
                  (q1_2) payload);
                return;
            // Only the two constructors set mode, to 0 or 1, so this branch handles mode 1.
            default:
                n5_2.b(
                  (n5_2) payload,
                  (boolean) flag,
                  (String) text);
                return;
        }
    }
}
