/*
 * Runnable that, for the given activity, opens the battery-optimization settings when its mode is
 * 0 and otherwise shows guide dialog 65.
 */
package app.ads;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class ShowThirdGuideRunnable implements Runnable {

    public final int x;

    public final Activity activit_xs;

    public ShowThirdGuideRunnable(Activity activit_xs, int i) {
        this.x = i;

        this.activit_xs = activit_xs;
    }

    @Override
    public void run() {
        switch (x) {
            case 0: {
                ActivityStarter.openBatteryOptimization(activit_xs);
                break;
            }
            // Every mode other than 0, including negative values, lands here.
            default: {
                CommonGuideDialogActivity.launchWithIndex(65, activit_xs);
                break;
            }
        }
    }
}
