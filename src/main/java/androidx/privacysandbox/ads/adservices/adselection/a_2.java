package androidx.privacysandbox.ads.adservices.adselection;

import java.util.concurrent.Executor;

/**
 * Shared executor (mode). Mode 2: runs the work at once on the calling thread.
 */
public final class a_2 implements Executor {
    public final int mode;

    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 2 (the only one callers use) and any other mode run the work directly.
        command.run();
    }
}
