package clicklistener;

import android.view.View;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;

/**
 * Click handler of the upgraded view's button (target, mode).
 */
public final class UpgradedButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public UpgradedButtonClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 13:
                // The licence is upgraded: "OK" closes the upgrade screen.
                ((AppLicenseUpgradeActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
