/*
 * Runnable that, for the given activity, starts one of three ways of asking for the
 * show-over-other-apps permission, chosen by its mode.
 */
package app.ads;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class ShowGuideRunnable implements Runnable {

    public final int x;

    public final Activity activit_xs;

    public ShowGuideRunnable(Activity activit_xs, int i) {
        this.x = i;

        this.activit_xs = activit_xs;
    }

    @Override
    public void run() {
        // Mode 0 opens the overlay permission screen directly, mode 1 shows the animated enable
        // dialog, and any other value opens guide 4.
        switch (x) {
            case 0: {
                ActivityStarter.openOverlayPermission(activit_xs, true);
                break;
            }
            case 1: {
                // The message and the option label are read from the activity's string resources
                // at run time.
                CommonAnimGuideEnableDialogActivity.launch(activit_xs, false,
                        activit_xs.getString(R.string.dialog_msg_single_option_enable),
                        activit_xs.getString(R.string.text_show_top_of_other_apps));
                break;
            }
            default: {
                CommonGuideDialogActivity.launchWithIndex(4, activit_xs);
                break;
            }
        }
    }
}
