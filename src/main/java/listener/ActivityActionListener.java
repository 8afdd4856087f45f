package listener;

import android.view.View;

import ora.lib.appdiary.ui.activity.AppDiaryActivity;

/**
 * Shared click handler (target, mode). Mode 3: title bar back of the app diary.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActivityActionListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3:
                ((AppDiaryActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
