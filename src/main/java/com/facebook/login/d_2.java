package com.facebook.login;

import android.content.Intent;
import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4: {
                // Engine ready: "Scan" asks for normal or deep scan.
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) target;
                new AntivirusEngineReadyActivity.ScanModeDialog().showSafely(activity, "ScanModeDialog");
                return;
            }
            case 5: {
                // Pattern update failed: "Retry" runs the update again.
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                activity.getPresenter().onLoaded();
                return;
            }
            case 14: {
                // Big files "Delete": confirm first.
                ora.lib.elvifen.ui.activity.ScanElviFenActivity activity = (ora.lib.elvifen.ui.activity.ScanElviFenActivity) target;
                new ora.lib.elvifen.ui.activity.ScanElviFenActivity.ConfirmDeleteDialogFragment().showDialog(activity, "ConfirmDeleteDialogFragment");
                return;
            }
            case 17: {
                // Device status: the screen card's "Check" opens the screen check.
                DeviceStatusActivity activity = (DeviceStatusActivity) target;
                DeviceStatusActivity.startActivityWithLog(activity, new Intent(activity, ScreenCheckActivity.class));
                return;
            }
            case 20:
                // Close button of the main screen's exit reminder dialog.
            case 21:
                // Close button of the ignore-battery-optimization suggestion dialog.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            default:
                break;
        }
    }
}
