package com.welvelix.license.ui.presenter;

import app.license.view.ItemListView;

/**
 * Ends a product price query of the presenter: a failure closes the screen's loading state and
 * shows the price load error (the product list itself arrives through
 * androidx.media3.common.util.d_2 case 22).
 */
public final class IabSkuCallback {
    public final LicenseUpgradePresenter presenter;

    public IabSkuCallback(LicenseUpgradePresenter presenter) {
        this.presenter = presenter;
    }

    public void onError(Exception exception) {
        LicenseUpgradePresenter.logger.error("==> loadPlayIabProductSku, onQueryIabProductSkuError", exception);
        ItemListView view = (ItemListView) presenter.view;
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showEmptyView2();
    }
}
