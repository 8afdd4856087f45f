package com.facebook.appevents;

/**
 * Shared step (mode). Mode 2: the back action while the video compress result animates in; the
 * press is consumed so the screen stays until the result is shown (the result page then puts its
 * own back action in place).
 */
public final class l_2 implements Runnable {
    public final int mode;

    public l_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                // Back is ignored until the result page is ready.
                return;
            default:
                break;
        }
    }
}
