package upgrade;

import android.view.View;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

import phone.master.ui.activity.MainActivity;

/**
 * Upgrade button of the main screen's title bar (shown to non-Pro users): the licence upgrade
 * screen.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpgradeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLicenseUpgradeActivity.start(activity, "MainTitleBar");
    }
}
