package app.license;

import android.annotation.SuppressLint;
import android.content.Context;

import common.PreferenceStore;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import com.android.billingclient.api.Purchase;

import config.BillingConfig;
import model.QueryResult;
import tasks.BasicLicenseInfo;
import tasks.LicenseInfo;
import tasks.LicenseUtils;
import tasks.PurchaseInfo;

/**
 * Keeps the device's licence in the "license" preferences and tells whether it is Pro. A change
 * is posted as a LicenseStatusEvent.
 */
public final class LicenseManager {
    public static final Logger2 logger = new Logger2("LicenseManager");

    @SuppressLint("StaticFieldLeak")
    private static volatile LicenseManager instance;

    public final Context appContext;
    public final Context context;
    public final PreferenceStore configStore = new PreferenceStore("license");

    private LicenseManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.context = this.appContext;
    }

    static boolean isCreated() {
        return instance != null;
    }

    public static LicenseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LicenseManager.class) {
                if (instance == null) {
                    instance = new LicenseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Posted when the stored licence changed.
     */
    public static final class LicenseStatusEvent {
        public final LicenseInfo licenseInfo;

        public LicenseStatusEvent(LicenseInfo licenseInfo) {
            this.licenseInfo = licenseInfo;
        }
    }

    public LicenseInfo getLicenseInfo() {
        return LicenseInfo.fromJson(configStore.getString(context, "LicenseInfo", null));
    }

    /**
     * Brings the stored licence in line with the purchases Play holds: the first Pro product
     * Play holds gives a Pro licence; a Play licence whose purchase Play no longer holds becomes
     * the free licence. Answers whether a Pro purchase was found.
     */
    public boolean updateFromPurchases(BillingConfig billingConfig, QueryResult queryResult, OrderStore orderStore) {
        PurchaseInfo found = null;
        for (Purchase purchase : queryResult.subsPurchases) {
            if (!isPurchased(purchase)) {
                continue;
            }
            for (String productId : purchase.c()) {
                if (found == null && billingConfig.isProProduct(productId)) {
                    found = new PurchaseInfo(LicenseInfo.TYPE_PLAY_SUBS, productId, purchase.b(), purchase.a(),
                            purchase.c.optLong("purchaseTime"), true);
                }
            }
        }
        for (Purchase purchase : queryResult.inappPurchases) {
            if (!isPurchased(purchase)) {
                continue;
            }
            for (String productId : purchase.c()) {
                if (found == null && billingConfig.isProProduct(productId)) {
                    orderStore.saveInAppOrder(purchase.a(), productId, purchase.b());
                    found = new PurchaseInfo(LicenseInfo.TYPE_PLAY_INAPP, productId, purchase.b(), purchase.a(),
                            purchase.c.optLong("purchaseTime"), true);
                }
            }
        }
        LicenseInfo current = getLicenseInfo();
        if (found != null) {
            if (!(current instanceof PurchaseInfo) || !current.isPro()
                    || !found.purchaseToken.equals(((PurchaseInfo) current).purchaseToken)) {
                saveLicenseInfo(found);
            }
            return true;
        }
        if (current != null && LicenseUtils.isPro(current.licenseType())) {
            logger.info("The Play purchase of the licence is no longer held");
            orderStore.config.setString(orderStore.context, "pro_inapp_order_info", null);
            saveLicenseInfo(new BasicLicenseInfo());
        }
        return false;
    }

    /**
     * Only a completed purchase counts: Play marks a pending one with purchase state 4 (2 in
     * older answers).
     */
    private static boolean isPurchased(Purchase purchase) {
        int purchaseState = purchase.c.optInt("purchaseState", 0);
        return purchaseState != 2 && purchaseState != 4;
    }

    public LicenseInfo currentLicense() {
        return getLicenseInfo();
    }

    public boolean isPro() {
        LicenseInfo licenseInfo = getLicenseInfo();
        return licenseInfo != null && licenseInfo.isPro();
    }

    public boolean isProLicensed() {
        return isPro();
    }

    /**
     * Records how the licence was last downgraded (3 Play subscription to free, 4 trial to free),
     * 0 once the user accepted it.
     */
    public void setLicenseState(int downgradeType) {
        configStore.setInt(context, downgradeType, "LicenseDowngraded");
    }

    /**
     * Stores the licence; a Pro licence replaced by a free one records a downgrade.
     */
    public void saveLicenseInfo(LicenseInfo licenseInfo) {
        boolean wasPro = isPro();
        if (wasPro && (licenseInfo == null || !licenseInfo.isPro())) {
            setLicenseState(3);
        } else if (licenseInfo != null && licenseInfo.isPro()) {
            setLicenseState(0);
        }
        try {
            configStore.setString(context, "LicenseInfo", licenseInfo == null ? null : licenseInfo.toJson().toString());
        } catch (JSONException e) {
            logger.error("saveLicenseInfo", e);
            return;
        }
        EventBus.getDefault().post(new LicenseStatusEvent(licenseInfo == null ? new LicenseInfo() : licenseInfo));
    }
}
