package listener;

import android.view.View;

import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;

/**
 * Click handler of an offer's "try" button (target, mode).
 */
public final class TryButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public TryButtonClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 16: {
                // One-time offer: the offered product is bought; without a loaded product the
                // general upgrade screen opens instead.
                SuggestOneSaleActivity activity = (SuggestOneSaleActivity) target;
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
