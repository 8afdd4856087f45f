/*
 * Decides, each time the app returns to the foreground, whether to launch the configured
 * back-to-front activity over the activity on screen. It follows that activity through the
 * activity started and stopped callbacks, and reads AdsManager's config and unit settings from the
 * foreground callback. Every refusing path passes the current activity to the listener if one is
 * set. The accepting path instead starts the activity with no transition animation.
 * onEnterBackground does nothing.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.s_2;

import com.safedk.android.utils.Logger;

import ads.AdType;
import ads.AdUnitConfig;
import ads.BackToFrontAppOpenable;
import app.ads.init.AdShowChecker;
import app.core.LicenseStatusHandler;
import config.ConfigProvider;
import config.RemoteConfig;
import logging.Logger2;
import util.LogUtils;

import java.util.Iterator;

public final class BackToFrontController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {
    public static final Logger2 LOG = new Logger2("BackToFrontAppOpenAdController");
    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontController instance;
    /**
     * Set to the last started activity and set to null by any activity stop, whichever activity it
     * was.
     */
    public Activity currentActivity;
    public BackToFrontListener listener;
    /**
     * Volatile, so a write from any thread is seen by the next onEnterForeground; a true value
     * makes that one return skip the ad.
     */
    public volatile boolean pendingShow = false;

    public static BackToFrontController getInstance() {
        if (instance == null) {
            synchronized (BackToFrontController.class) {
                if (instance == null) {
                    instance = new BackToFrontController();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onEnterBackground() {
    }

    @Override
    public final void onEnterForeground() {
        Logger2 log = LOG;
        log.debug("==> doOnAppGoForeground");
        // The checks run in a fixed order and the first that fails ends the method after the
        // listener call: pending skip, empty AppOpen unit id, no back-to-front class, no current
        // activity, then eligibility of that activity.
        if (pendingShow) {
            pendingShow = false;
            BackToFrontListener listener = this.listener;
            if (listener != null) {
                Activity activity = this.currentActivity;
                ((s_2) listener).d(activity);
            }
        }
        else if (TextUtils.isEmpty(AdsManager.getInstance().adConfig.getAdUnitId(AdType.AppOpen))) {
            log.debug("AppOpenAdUnitId is empty, do not show");
            BackToFrontListener listener = this.listener;
            if (listener != null) {
                Activity activity = this.currentActivity;
                ((s_2) listener).d(activity);
            }
        }
        else if (AdsManager.getInstance().adConfig.backToFrontActivityClass == null) {
            log.debug("backToFontActivityClass is null, do not show");
            BackToFrontListener listener = this.listener;
            if (listener != null) {
                Activity activity = this.currentActivity;
                ((s_2) listener).d(activity);
            }
        }
        else if (this.currentActivity == null) {
            log.debug("currentActivity is null");
            // The listener is still called in this branch and receives the null currentActivity.
            BackToFrontListener listener = this.listener;
            if (listener != null) {
                Activity activity = this.currentActivity;
                ((s_2) listener).d(activity);
            }
        }
        else {
            AdUnitConfig adUnitConfig = AdsManager.getInstance().adUnitConfig;
            Activity activity = this.currentActivity;
            // Stays false unless every check below passes; a failed check falls through to the
            // refusal after the block.
            boolean canShowAd = false;
            // adUnitConfig must be an AdShowChecker instance, or this cast throws
            // ClassCastException.
            AdShowChecker adShowChecker = (AdShowChecker) adUnitConfig;
            Context application = adShowChecker.application;
            // Pro users never get the ad.
            if (!LicenseStatusHandler.isPro(application)) {
                SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", 0);
                // A missing preferences object counts as ads allowed; only a stored true for
                // is_ads_disabled blocks.
                if (sharedPreferences == null || !sharedPreferences.getBoolean("is_ads_disabled", false)) {

                    RemoteConfig remoteConfig = ConfigProvider.getRemoteConfig();
                    if (remoteConfig.getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
                        String className = activity.getComponentName().getClassName();
                        app.ads.init.AdsManager activityFilter = adShowChecker.adsManager;
                        // The blacklist is checked first and wins, even over
                        // BackToFrontAppOpenable or a whitelist entry. Matching is by suffix of
                        // the full class name, so the entry MainActivity matches
                        // com.example.MainActivity and also com.example.OtherMainActivity.
                        Iterator<String> it = activityFilter.appOpenBlacklist.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                // Reached only after the whole blacklist has no match;
                                // implementing BackToFrontAppOpenable allows the ad without
                                // looking at the whitelist.
                                if (activity instanceof BackToFrontAppOpenable) {
                                    app.ads.init.AdsManager.LOG.debug("topActivity implements BackToFrontAppOpenable");
                                    canShowAd = true;
                                    break;
                                }
                                // Otherwise the activity needs a whitelist entry that is a suffix
                                // of its class name; no match leaves canShowAd false.
                                Iterator<String> it2 = activityFilter.appOpenWhitelist.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    String next2 = it2.next();
                                    if (className.endsWith(next2)) {
                                        LogUtils.debug("topActivity in whitelist, item: ", next2, app.ads.init.AdsManager.LOG);
                                        canShowAd = true;
                                        break;
                                    }
                                }
                                if (!canShowAd) {
                                    LogUtils.debug("topActivity not in whitelist, className: ", className, app.ads.init.AdsManager.LOG);
                                }
                                // Leaves the outer loop whatever the whitelist result; a blacklist
                                // match also leaves it, with canShowAd still false.
                                break;
                            }
                            else {
                                String next = it.next();
                                if (className.endsWith(next)) {
                                    LogUtils.debug("topActivity in blacklist, item: ", next, app.ads.init.AdsManager.LOG);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (!canShowAd) {
                log.debug("shouldShowBackToFrontActivity returns false, do not show");
                BackToFrontListener listener = this.listener;
                if (listener != null) {
                    Activity current = this.currentActivity;
                    ((s_2) listener).d(current);
                }
                return;
            }
            log.debug("Show backToFrontActivity, currentActivity: " + this.currentActivity.getComponentName().getClassName());
            // Launches the configured class from the current activity;
            // overridePendingTransition(0, 0) right after the start removes the enter and exit
            // animations.
            Intent createIntent = new Intent(this.currentActivity, AdsManager.getInstance().adConfig.backToFrontActivityClass);
            Activity current = this.currentActivity;
            Intent intent = createIntent;
            safedkStartActivity(current, intent);
            this.currentActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        LOG.debug("==> onActivityStarted: " + activity.getComponentName().getClassName());
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        LOG.debug("==> onActivityStopped: " + activity.getComponentName().getClassName());
        // Cleared for any stopped activity, not only the one stored, so the foreground check can
        // find it null.
        this.currentActivity = null;
    }

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after the log line; otherwise this is a plain startActivity on
        // the given activity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public interface BackToFrontListener {}
}
