/*
 * Reacts to license status events on the main thread: it refreshes the push subscription status
 * and sends a pro property to every analytics listener. The pro state is read fresh from
 * LicenseManager on each check.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsManager;
import app.license.LicenseManager;
import app.subscription.PushManager;
import logging.Logger2;
import tracking.AnalyticsListener2;

public final class LicenseStatusHandler {
    public static final Logger2 logger =
            new Logger2(LicenseStatusHandler.class.getSimpleName());
    /**
     * Shared instance slot; volatile so a value written on one thread is seen by others.
     */
    public static volatile LicenseStatusHandler instance;
    public final Context appContext;
    public LicenseStatusHandler(Context context) {
        // Keeps the application context so the handler does not hold an activity.
        this.appContext = context.getApplicationContext();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseManager.LicenseStatusEvent event) {
        logger.debug("==> onLicenseStatusChangedEvent, isPro: " + event.licenseInfo.isPro());
        Context context = this.appContext;
        LicenseManager licenseManager = LicenseManager.getInstance(context);
        // A nonzero downgraded flag takes priority and always refreshes with false. A license that
        // is neither downgraded nor pro triggers no push refresh at all.
        if (licenseManager.configStore.getInt(licenseManager.appContext, 0, "LicenseDowngraded") != 0) {
            PushManager.getInstance(context).refreshLicenseSubscribeStatus(false);
        } else if (isPro(context)) {
            PushManager.getInstance(context).refreshLicenseSubscribeStatus(true);
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        ArrayList<Pair<String, String>> properties = new ArrayList<>();
        // The value is "YES" only when the license is pro at the time of the event.
        properties.add(new Pair<>("", isPro(context) ? "YES" : ""));
        // Primary and secondary listeners receive the same property list. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so listeners added during the loop are not
        // called.
        for (AnalyticsListener2 listener : (CopyOnWriteArrayList<AnalyticsListener2>) analyticsManager.primaryListeners) {
            listener.updateProperties(properties);
        }
        for (AnalyticsListener2 listener : (CopyOnWriteArrayList<AnalyticsListener2>) analyticsManager.secondaryListeners) {
            listener.updateProperties(properties);
        }
    }

    public static boolean isPro(Context context) {
        return LicenseManager.getInstance(context).isPro();
    }
}
