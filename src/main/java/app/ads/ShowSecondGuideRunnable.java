/*
 * Runnable that, for the given activity, opens the auto-start settings when its mode is 0 and
 * otherwise shows guide dialog 64.
 */
package app.ads;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class ShowSecondGuideRunnable implements Runnable {

    public final int x;

    public final Activity activit_xs;

    public ShowSecondGuideRunnable(Activity activit_xs, int i) {
        this.x = i;

        this.activit_xs = activit_xs;
    }

    @Override
    public void run() {
        switch (x) {
            case 0: {
                ActivityStarter.openAutoStart(activit_xs, 0, true);
                break;
            }
            // Every mode other than 0, including negative values, lands here.
            default: {
                CommonGuideDialogActivity.launchWithIndex(64, activit_xs);
                break;
            }
        }
    }
}
