package buttons;

import android.view.View;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import app.ui.dialog.ConfirmCleanScreenshotsDialog;

/**
 * Bottom buttons of the screenshot screens (target, mode). 2: clean the selected screenshots after a
 * confirm; 3: restore the selected recycled screenshots. 15: the try button of the Christmas sale.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ButtonClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                int count = activity.getPresenter().getSortedImages().size();
                if (count == 0) {
                    return;
                }
                ConfirmCleanScreenshotsDialog.newInstance(count).show(activity.getSupportFragmentManager(), "ConfirmCleanScreenshotsDialog");
                return;
            }
            case 3: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                activity.getPresenter().recoverAll();
                return;
            }
            case 15: {
                // Buys the shown product; without a loaded product the general upgrade screen
                // opens instead.
                ChristmasSaleActivity activity = (ChristmasSaleActivity) target;
                if (activity.currentProduct == null) {
                    AppLicenseUpgradeActivity.start(activity, activity.getPurchaseScene());
                    activity.finish();
                    return;
                }
                activity.getPresenter().startPurchase(activity.currentProduct, activity.getPurchaseScene());
                return;
            }
            default:
                break;
        }
    }
}
