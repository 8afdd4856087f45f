/*
 * Runs one of two static methods of j1_2 on target: mode 0 calls b, and any other mode calls e.
 */
package app.callback2;

import com.inmobi.media.j1_2;

/**
 * 切换式任务
 *
 */
public final class SwitchingRunnable implements Runnable {

    public final int mode;

    public final j1_2 target;

    public SwitchingRunnable(j1_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                j1_2.b(target);
                return;
            default:
                j1_2.e(target);
                return;
        }
    }
}
