/*
 * Defers a call on an n5_2 object with two stored strings: kind 0 calls its static b method and
 * any other kind its static c method.
 */
package app.callback2;

import com.inmobi.media.n5_2;

// Runs one of two deferred calls with two string arguments; kind selects which one.
public final class StringArgRunnable implements Runnable {
    /**
     * Only 0 selects b; every other value selects c.
     */
    public final int kind;
    public final n5_2 target;
    public final String firstArg;
    public final String secondArg;

    public StringArgRunnable(n5_2 handler, String arg1, String arg2, int kind) {
        this.kind = kind;
        this.target = handler;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                n5_2.b(this.target, this.firstArg, this.secondArg);
                break;
            }
            default: {
                n5_2.c(this.target, this.firstArg, this.secondArg);
            }
        }
    }
}
