package duration;

import android.os.Bundle;
import android.view.View;

import app.renlalin.ui.RecentAppLaunchFragment;
import app.statistics.StatisticsDurationDialogFragment;

/**
 * Click handler (target, mode). Mode 1: the launches tab's period row opens the period choice for
 * the launches.
 */
public final class StatDurationClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public StatDurationClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1: {
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) target;
                StatisticsDurationDialogFragment dialog = new StatisticsDurationDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("sddf:duration_usage", 1);
                dialog.setArguments(arguments);
                dialog.showFromFragment(fragment, "StatisticsDurationDialogFragment");
                return;
            }
            default:
                break;
        }
    }
}
