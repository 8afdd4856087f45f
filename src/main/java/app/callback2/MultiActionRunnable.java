/*
 * Defers one of four actions chosen by kind, passing the stored int argument to each. Kinds 0 and
 * 1 call the static a methods of l5_2 and n5_2 with the target. Kind 2 opens the guide dialog
 * activity at the index given by argument. Every other kind shows a restore progress dialog on a
 * screenshot recycle bin activity, using argument as its total. The target is cast per kind, so it
 * must be of the matching type.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.inmobi.media.l5_2;
import com.inmobi.media.n5_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import logging.Logger2;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import phone.master.clean.battery.antivirus.ora.R;

import permissionguide.MiuiPermissionUtil;

// Runs one of several deferred actions; kind selects which one.
public final class MultiActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int argument;

    public MultiActionRunnable(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Read into a local once; every branch uses it as its int parameter.
        int argument = this.argument;

        switch (this.kind) {
            case 0: {
                l5_2.a((l5_2) this.target, argument);
                break;
            }
            case 1: {
                n5_2.a((n5_2) this.target, argument);
                break;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                Logger2 logger = MiuiPermissionUtil.LOG;
                // The argument is the guide index passed to launchWithIndex together with the
                // activity.
                CommonGuideDialogActivity.launchWithIndex(argument, activity);
                break;
            }
            default: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) this.target;
                String callerScene = ScreenshotRecycleBinActivity.AD_SCENE_ID_CLEAN;
                Context context = activity.getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.message = context.getString(R.string.restoring);
                parameter.total = argument;
                // A positive total makes the dialog determinate; e.g. argument 12 gives progress
                // out of 12, while 0 or a negative count leaves indeterminate at the Parameter
                // default.
                if (parameter.total > 0) {
                    parameter.indeterminate = false;
                }
                parameter.id = ScreenshotRecycleBinActivity.AD_SCENE_ID_RESTORE;
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle args = new Bundle();
                // The parameter travels in the fragment's arguments bundle under the key
                // parameter, which the platform keeps when the fragment is re-created.
                args.putParcelable("parameter", parameter);
                fragment.setArguments(args);
                fragment.callback = null;
                // The tag restore_screenshots_progress_dialog lets the activity's fragment manager
                // find this dialog again by name.
                fragment.show(activity.getSupportFragmentManager(), "restore_screenshots_progress_dialog");
                break;
            }
        }
    }
}
