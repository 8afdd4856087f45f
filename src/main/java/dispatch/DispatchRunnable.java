package dispatch;

import main.ui.LandingAdCallback;
import main.ui.LandingAdTimer;

/**
 * Shared Runnable; {@code mode} selects the action run with the target.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public DispatchRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 21:
                // The back-to-front app-open ad did not load in time: the splash closes.
                ((main.ui.BackToFrontAdTimer) target).activity.finishAfterAdShown();
                return;
            case 22: {
                // Shows the loaded app-open ad over the landing screen; its close or failure goes
                // on to the next screen.
                LandingAdTimer timer = (LandingAdTimer) target;
                com.velvotra.core.d_2.b().h.d(timer.activity, "O_AppOpen", new LandingAdCallback(timer));
                return;
            }
            default:
                break;
        }
    }
}
