package task;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * A deferred step with one boolean argument; the mode picks the target's type.
 */
public final class FlagRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public FlagRunnable(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1: {
                // Antivirus: the last risk was resolved, so the result page replaces the list.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                if (!activity.isFinishing()) {
                    activity.showResultPage(flag);
                }
                return;
            }
            default:
                break;
        }
    }
}
