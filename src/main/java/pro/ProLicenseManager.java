package pro;

import android.annotation.SuppressLint;
import android.content.Context;

import app.core.LicenseStatusHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Wires the licence status handling once per process: the LicenseStatusHandler is registered on
 * the default EventBus, so a licence change updates what depends on it.
 */
public final class ProLicenseManager {
    @SuppressLint("StaticFieldLeak")
    private static volatile ProLicenseManager instance;

    public final LicenseStatusHandler statusHandler;

    private ProLicenseManager(Context context) {
        if (LicenseStatusHandler.instance == null) {
            synchronized (LicenseStatusHandler.class) {
                if (LicenseStatusHandler.instance == null) {
                    LicenseStatusHandler.instance = new LicenseStatusHandler(context);
                }
            }
        }
        statusHandler = LicenseStatusHandler.instance;
        if (!EventBus.getDefault().isRegistered(statusHandler)) {
            EventBus.getDefault().register(statusHandler);
        }
    }

    public static ProLicenseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProLicenseManager.class) {
                if (instance == null) {
                    instance = new ProLicenseManager(context);
                }
            }
        }
        return instance;
    }
}
