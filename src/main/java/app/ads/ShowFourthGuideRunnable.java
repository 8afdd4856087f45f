/*
 * Runnable that, for the given activity, opens the app-details screen or one of several guide
 * dialogs, chosen by the mode passed at construction.
 */
package app.ads;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import appcore.AppContextHolder;
import utils.SystemProperties;

public final class ShowFourthGuideRunnable implements Runnable {

    public final int x;

    public final Activity activit_xs;

    public ShowFourthGuideRunnable(Activity activit_xs, int i) {
        this.x = i;

        this.activit_xs = activit_xs;
    }

    @Override
    public void run() {
        switch (x) {

    case 0: {
        ActivityStarter.openAppDetails(activit_xs, 0, true);
        break;
    }
    case 1: {
        CommonGuideDialogActivity.launchWithIndex(128, activit_xs);
        break;
    }

    // Picks guide 80 when the com.samsung.android.lool package is installed, otherwise guide 81.
    case 2: {
        CommonGuideDialogActivity.launchWithIndex(
                SystemProperties.isPackageInstalled(AppContextHolder.context, "com.samsung.android.lool") ?
                        80 :
                        81,
                activit_xs);
        break;
    }

    // Any mode other than 0, 1 or 2 opens guide 66.
    default: {
        CommonGuideDialogActivity.launchWithIndex(66, activit_xs);
    }

        }
    }

}
