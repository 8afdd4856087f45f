package com.facebook.internal;

import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class h0_2 implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public h0_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 5:
                // Ignore list title bar back.
                ((AntivirusIgnoreListMainActivity) target).finish();
                return;
            case 13:
                // Device status title bar back.
                ((DeviceStatusActivity) target).finish();
                return;
            case 16:
                // Close button of the one-tap clean dialog; dismissing it closes its host screen.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 17:
                // Junk scan title bar back.
                ((ora.lib.junkclean.ui.activity.ScanJunkActivity) target).finish();
                return;
            case 18: {
                // Agreement screen "Agree": the agreement is stored and the landing screen runs
                // again, which now goes on to the first-run or main screen.
                ora.lib.main.ui.activity.AgreementActivity activity = (ora.lib.main.ui.activity.AgreementActivity) target;
                android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("main", android.content.Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_agreement_agreed", true);
                editor.apply();
                activity.startActivity(new android.content.Intent(activity, ora.lib.main.ui.activity.LandingActivity.class));
                activity.finish();
                return;
            }
            case 20:
                // Close button of the add-widget suggestion dialog on the main screen.
                ((androidx.fragment.app.DialogFragment) target).dismissAllowingStateLoss();
                return;
            default:
                break;
        }
    }
}
