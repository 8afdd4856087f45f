package app.license;

import android.annotation.SuppressLint;
import android.content.Context;

import common.PreferenceStore;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import tasks.LicenseInfo;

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
