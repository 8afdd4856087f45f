package tasks;

import app.speedtest.SpeedTester;

/**
 * Posted callback (target, mode). Mode 24: the speed test's trace request failed after all its
 * retries; the trace listener is told no result came.
 */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final int mode;

    public CallbackTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 24:
            default: {
                SpeedTester speedTester = ((SpeedTester.TraceCallback) target).outer;
                if (speedTester.networkSpeedCallback != null) {
                    speedTester.networkSpeedCallback.onComplete();
                }
                break;
            }
        }
    }
}
