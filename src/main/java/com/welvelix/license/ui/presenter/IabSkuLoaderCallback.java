package com.welvelix.license.ui.presenter;

import java.util.LinkedHashMap;

import app.license.BillingHelper;
import tasks.IabProductInfo;
import tasks.ProductSelection;

/**
 * One price query of the products a screen offers: the products by id, in the order shown, and
 * how they are shown. A failed query ends in refresh(), which reports it.
 */
public final class IabSkuLoaderCallback implements BillingHelper.ProductListener {
    public final LicenseUpgradePresenter presenter;
    public final IabSkuCallback callback;
    public final LinkedHashMap<String, IabProductInfo> entries;
    public final ProductSelection requestData;

    public IabSkuLoaderCallback(LicenseUpgradePresenter presenter, IabSkuCallback callback,
                                LinkedHashMap<String, IabProductInfo> entries, ProductSelection requestData) {
        this.presenter = presenter;
        this.callback = callback;
        this.entries = entries;
        this.requestData = requestData;
    }

    public void refresh() {
        callback.onError(new Exception("Failed to query the price of the products"));
    }
}
