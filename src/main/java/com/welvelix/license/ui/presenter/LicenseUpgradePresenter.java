package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.license.AdIdHelper;
import app.license.BillingHelper;
import app.license.LicenseManager;
import app.license.OrderStore;
import app.license.PaySubsGaidCallback;
import app.license.view.ItemListView;
import app.license.view.LicenseUpgradeView;
import callbacks.ProductCallback;
import config.BillingConfig;
import logging.Logger2;
import model.QueryResult;
import mvp.BasePresenter;
import mvpview.BaseView;
import tasks.BillingProductInfo;
import tasks.IabProductInfo;
import tasks.InAppProductInfo;
import tasks.LicenseInfo;
import tasks.PriceDetail;
import tasks.ProductSelection;
import tasks.PurchaseInfo;
import tasks.SubscriptionProductInfo;

/**
 * Drives the upgrade screens: loads the prices of the products the screen's mode offers, starts a
 * purchase, restores purchases Play holds and stores the licence they give.
 */
public class LicenseUpgradePresenter extends BasePresenter<ItemListView> implements LicenseUpgradeView {
    public static final Logger2 logger = new Logger2("LicenseUpgradePresenter");

    /**
     * Which products a screen offers.
     */
    public enum UpgradeMode {
        ALL,
        PROMOTION,
        ONE_OFF_SALE,
        CHRISTMAS
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public LicenseManager licenseManager;
    public OrderStore orderStore;
    public BillingHelper billingHelper;
    public UpgradeMode upgradeMode = UpgradeMode.ALL;
    public String purchaseScene;

    @Override
    public void onTakeView(BaseView baseView) {
        Context context = ((ItemListView) baseView).getContext().getApplicationContext();
        licenseManager = LicenseManager.getInstance(context);
        orderStore = new OrderStore(context);
        billingHelper = new BillingHelper(context, context.getPackageName());
        billingHelper.startSetup();
    }

    @Override
    public void onDropView() {
        handler.removeCallbacksAndMessages(null);
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
    }

    @Override
    public void setUpgradeState(UpgradeMode upgradeMode, boolean isPro) {
        this.upgradeMode = upgradeMode;
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        if (isPro) {
            view.showLoadingDialog();
            return;
        }
        loadProducts();
    }

    /**
     * Called when the screen is back from Play: the purchases Play holds may have changed.
     */
    @Override
    public void showLoading() {
        if (view == null || licenseManager.isPro()) {
            return;
        }
        view.showHandlingIabSubPurchaseQuery();
        billingHelper.queryPrice(new PriceListener(this, PriceListener.MODE_AFTER_PLAY));
    }

    /**
     * The products of a mode, in the order shown.
     */
    public List<IabProductInfo> getProducts(UpgradeMode upgradeMode) {
        BillingConfig config = billingHelper.store;
        List<IabProductInfo> products = new ArrayList<>();
        switch (upgradeMode) {
            case PROMOTION:
                products.add(new SubscriptionProductInfo(config.getProductId(BillingConfig.PRODUCT_SUBS_YEARLY),
                        new PriceDetail(PriceDetail.UNIT_YEAR, 1), 3));
                break;
            case ONE_OFF_SALE:
                products.add(new SubscriptionProductInfo(config.getProductId(BillingConfig.PRODUCT_SUBS_YEARLY_SALE),
                        new PriceDetail(PriceDetail.UNIT_YEAR, 1), 0));
                break;
            case CHRISTMAS:
                products.add(new SubscriptionProductInfo(config.getProductId(BillingConfig.PRODUCT_SUBS_YEARLY_CHRISTMAS),
                        new PriceDetail(PriceDetail.UNIT_YEAR, 1), 3));
                break;
            default:
                products.add(new SubscriptionProductInfo(config.getProductId(BillingConfig.PRODUCT_SUBS_YEARLY),
                        new PriceDetail(PriceDetail.UNIT_YEAR, 1), 3));
                products.add(new SubscriptionProductInfo(config.getProductId(BillingConfig.PRODUCT_SUBS_MONTHLY),
                        new PriceDetail(PriceDetail.UNIT_MONTH, 1), 0));
                products.add(new InAppProductInfo(config.getProductId(BillingConfig.PRODUCT_LIFETIME)));
                break;
        }
        return products;
    }

    public void loadProducts() {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        view.enableActions();
        List<IabProductInfo> products = getProducts(upgradeMode);
        LinkedHashMap<String, IabProductInfo> entries = new LinkedHashMap<>();
        for (IabProductInfo product : products) {
            entries.put(product.productId, product);
        }
        // The first product is preselected; the full list also shows monthly equivalents.
        ProductSelection selection = new ProductSelection(0, upgradeMode == UpgradeMode.ALL, PriceDetail.UNIT_MONTH);
        IabSkuLoaderCallback callback = new IabSkuLoaderCallback(this, new IabSkuCallback(this), entries, selection);
        int state = billingHelper.state;
        if (state == 3 || state == 5) {
            handler.post(callback::refresh);
        } else if (state == 4) {
            billingHelper.queryMultiplePrices(products, callback);
        } else {
            // Queried once the billing client is set up.
            billingHelper.pendingProducts = products;
            billingHelper.productListener = callback;
        }
    }

    /**
     * Starts the purchase of a product; the outcome arrives through the purchase listener.
     */
    @Override
    public void startPurchase(BillingProductInfo product, String scene) {
        ItemListView view = this.view;
        if (view == null || product == null) {
            return;
        }
        this.purchaseScene = scene;
        Activity activity = (Activity) view.getContext();
        PurchaseListener listener = new PurchaseListener(this, product);
        BillingProductInfo.PriceInfo priceInfo = product.priceInfo;
        if (product.type == BillingProductInfo.ProductType.ProSubs) {
            // The purchase starts once the advertising id was looked up (PaySubsGaidCallback).
            PaySubsGaidCallback gaidCallback = new PaySubsGaidCallback(billingHelper, activity, priceInfo, scene, listener);
            new Thread(new androidx.media3.common.util.e_2(AdIdHelper.getInstance(), activity.getApplicationContext(), gaidCallback, 8)).start();
        } else {
            billingHelper.launchPurchase(activity, priceInfo, scene, listener);
        }
    }

    /**
     * Asks Play for the purchases it holds and stores the Pro licence one of them gives. With
     * showProgress the screen shows the restore progress and tells when nothing was found.
     */
    @Override
    public void refreshPurchases(boolean showProgress) {
        ItemListView view = this.view;
        if (showProgress && view != null) {
            view.showRestoringProLoading();
        }
        billingHelper.queryPrice(new PriceListener(this, showProgress ? PriceListener.MODE_RESTORE : PriceListener.MODE_QUIET));
    }

    /**
     * Stores the licence the purchases give; true when one of them is a Pro product.
     */
    public boolean applyPurchases(QueryResult queryResult) {
        return licenseManager.updateFromPurchases(billingHelper.store, queryResult, orderStore);
    }

    /**
     * Receives the purchases Play holds (restore and refresh).
     */
    public static final class PriceListener implements BillingHelper.PriceListener {
        /** No progress shown. */
        public static final int MODE_QUIET = 0;
        /** "Restore purchased": restore progress, and a note when nothing was found. */
        public static final int MODE_RESTORE = 1;
        /** Back from Play: the purchase query dialog. */
        public static final int MODE_AFTER_PLAY = 2;

        public final LicenseUpgradePresenter this$0;
        public final int mode;
        public final boolean showProgress;

        public PriceListener(LicenseUpgradePresenter presenter, int mode) {
            this.this$0 = presenter;
            this.mode = mode;
            this.showProgress = mode == MODE_RESTORE;
        }

        @Override
        public void onPriceLoaded(QueryResult queryResult) {
            logger.debug("==> onQueryPurchasesFinished");
            boolean hasPro = this$0.applyPurchases(queryResult);
            ItemListView view = this$0.view;
            if (view == null) {
                return;
            }
            if (showProgress) {
                view.showSuccess();
            } else if (mode == MODE_AFTER_PLAY) {
                view.showRetry();
            }
            if (hasPro) {
                view.showProgress();
            } else if (showProgress) {
                view.showNoProPurchased();
            }
        }

        @Override
        public void onPriceFailed(BillingHelper.BillingError billingError) {
            logger.error("==> onQueryPurchasesFailed: " + billingError, null);
            ItemListView view = this$0.view;
            if (mode == MODE_AFTER_PLAY && view != null) {
                view.showRetry();
            }
            if (showProgress) {
                this$0.handler.post(new androidx.media3.exoplayer.video.f_2(19, this, billingError));
            }
        }
    }

    /**
     * Receives the outcome of a purchase: a Pro purchase is stored as the licence; a failure shows
     * what Play answered.
     */
    public static final class PurchaseListener implements ProductCallback {
        public final LicenseUpgradePresenter presenter;
        public final BillingProductInfo product;

        public PurchaseListener(LicenseUpgradePresenter presenter, BillingProductInfo product) {
            this.presenter = presenter;
            this.product = product;
        }

        @Override
        public void onPurchased(Purchase purchase) {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            QueryResult result = product.type == BillingProductInfo.ProductType.ProSubs
                    ? new QueryResult(null, purchases) : new QueryResult(purchases, null);
            boolean isPro = presenter.applyPurchases(result);
            ItemListView view = presenter.view;
            if (view != null && isPro) {
                view.showProgress();
            }
        }

        @Override
        public void onPurchaseFailed(int responseCode) {
            logger.error("==> onPurchaseFailed, responseCode: " + responseCode, null);
            ItemListView view = presenter.view;
            if (view == null) {
                return;
            }
            switch (responseCode) {
                case 1:
                    // Cancelled by the user.
                    break;
                case 2:
                    view.disableActions();
                    break;
                case 3:
                    view.showEmptyView();
                    break;
                case 7:
                    view.hideLoadingDialog();
                    break;
                default:
                    view.showTitle(view.getContext().getString(
                            phone.master.clean.battery.antivirus.ora.R.string.failed));
                    break;
            }
        }
    }
}
