package action;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.license.ui.LicenseUpgradeActivity;

/**
 * Dialog button handler of the upgrade screens (mode, target, argument).
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ClickAction(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1: {
                // "Resume" of the paused subscription dialog: Play's page of that subscription
                // opens, where it can be resumed.
                LicenseUpgradeActivity activity = (LicenseUpgradeActivity) target;
                String productId = (String) argument;
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(productId)
                        + "&package=" + Uri.encode(activity.getPackageName()));
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    activity.onJumpedToGooglePlayToResume();
                } catch (android.content.ActivityNotFoundException e) {
                    LicenseUpgradeActivity.LOG.error("No activity for the subscription page", e);
                }
                return;
            }
            default:
                dialog.dismiss();
        }
    }
}
