/*
 * Declares the screen calls that a license upgrade flow drives: a loading state, the current
 * upgrade mode with a flag, starting a purchase for a product with a string, and refreshing
 * purchases.
 */
package app.license.view;

import androidx.annotation.NonNull;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import tasks.BillingProductInfo;

import presenter.BasePresenter2;

public interface LicenseUpgradeView extends BasePresenter2 {
    void showLoading();

    void setUpgradeState(LicenseUpgradePresenter.UpgradeMode upgradeState, boolean flag);

    void startPurchase(BillingProductInfo billingProductInfo, @NonNull String s);

    void refreshPurchases(boolean visible);
}
