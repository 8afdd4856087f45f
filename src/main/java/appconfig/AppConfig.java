package appconfig;

import android.app.Activity;

import eventindex.AppEventBusIndex;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;


import phone.master.ui.activity.MainActivity;

/**
 * App-wide settings the application hands to the delegate manager. The values that depend on the
 * installed package (name, version, build time) are filled in by the manager.
 */
public final class AppConfig {
    /**
     * Debug features (StrictMode logging, debug logs) on or off.
     */
    public final boolean featureEnabled;
    /**
     * The EventBus index of the framework's subscribers; null for none.
     */
    public final SubscriberInfoIndex eventBusIndex;
    /**
     * The screen the landing screen and the notifications open.
     */
    public Class<? extends Activity> mainActivityClass = MainActivity.class;
    public String appName;
    /**
     * The newest version name known; an installed version below it counts as obsolete.
     */
    public String latestVersionName;
    /**
     * When the installed package was built, in milliseconds.
     */
    public long buildTime;

    public AppConfig(Boolean featureEnabled, eventmeta.SubscriberInfoIndex eventBusIndex) {
        this.featureEnabled = featureEnabled != null && featureEnabled;
        this.eventBusIndex = eventBusIndex == null ? null : new AppEventBusIndex(eventBusIndex);
    }
}
