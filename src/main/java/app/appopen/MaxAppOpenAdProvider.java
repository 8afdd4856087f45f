/*
 * Keeps at most one cached app-open ad per network, AdMob and AppLovin MAX, and shows whichever is
 * ready, checking AdMob first. doLoadAd picks one network per attempt and guards against duplicate
 * or disallowed loads using isLoading and the ad config; on failure it asks RetryHelper to call it
 * again, and loadAd resets the retry count first. Showing wraps the caller's callback in
 * ShowCallbackWrapper, whose close and failure paths call doLoadAd so that the cache is refilled
 * after each use. Each nested loader owns its cached ad, its load time and its freshness check.
 */
package app.appopen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.analytics.i0_2;
import androidx.media3.exoplayer.analytics.k0_2;

import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.json.JSONArray;
import org.json.JSONException;

import ads.ActivityHolder;
import ads.AdConfig;
import ads.AdType;
import adkit.RetryHelper;
import logging.Logger2;
import app.base.ui.BaseFinishActivity;

public final class MaxAppOpenAdProvider implements AdsManager.BannerAdHandler {

    public static final Logger2 LOGGER = new Logger2("MaxAppOpenAdProvider");

    public final com.velvotra.core.AdsManager adsManager;
    public final AdsConfig adsConfig;

    public final Context context;
    /**
     * Set just before a loader starts and cleared by either listener callback; while it is true,
     * doLoadAd returns without starting a second load.
     */
    public boolean isLoading = false;
    @NonNull
    public final RetryHelper retryCounter;
    public final MaxAppOpenAdLoader maxLoader;
    public final AdmobAppOpenAdLoader admobLoader;

    public MaxAppOpenAdProvider(Context context, AdsConfig adsConfig) {
        this.context = context.getApplicationContext();
        this.adsConfig = adsConfig;
        this.adsManager = com.velvotra.core.AdsManager.getInstance();
        this.retryCounter = new RetryHelper();
        this.maxLoader = new MaxAppOpenAdLoader(context);
        this.admobLoader = new AdmobAppOpenAdLoader(context);
    }

    @Override
    public void onPause() {
        LOGGER.debug("==> pauseLoadAd");
        // isLoading is not touched here, so a load already in flight still completes.
        retryCounter.reset();
    }

    @Override
    public void onResume() {
        LOGGER.debug("==> resumeLoadAd");
        if (!isReady()) {
            loadAd();
        }
    }

    @Override
    public boolean isReady() {
        AppOpenLoader loader = null;
        // AdMob is checked first, matching the order in which showBannerAd picks a loader.
        if (admobLoader.isAdReady()) {
            loader = admobLoader;
        } else if (maxLoader.isAdReady()) {
            loader = maxLoader;
        }
        return loader != null;
    }

    @Override
    public void showBannerAd(@NonNull BaseFinishActivity activity, @NonNull String scene, @Nullable AdsManager.AdShowCallback callback) {
        LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);
        // Scene gating comes first. A refused scene gets onAdDismissed directly and, unlike a
        // failed show through the wrapper, does not trigger a reload.
        if (!adsManager.adUnitConfig.canShowAdInScene(AdType.AppOpen, scene)) {
            LOGGER.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdDismissed();
            }
            return;
        }

        AppOpenLoader loader = null;
        if (admobLoader.isAdReady()) {
            LOGGER.debug("Show with Admob");
            loader = admobLoader;
            admobLoader.callback = new k0_2(5, this, scene);
        } else if (maxLoader.isAdReady()) {
            LOGGER.debug("Show with Max");
            loader = maxLoader;
            maxLoader.pendingCallback = new androidx.media3.exoplayer.analytics.m_2(3, this, scene);
        }

        if (loader == null) {
            LOGGER.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdDismissed();
            }
            return;
        }

        // Through the wrapper, a close or a failed show, including the loader's own not-ready
        // checks, ends in doLoadAd.
        loader.showAd(activity, scene, new ShowCallbackWrapper(this, scene, callback));
    }

    /**
     * Retry entry point: unlike loadAd it keeps the retry count, so scheduled retries accumulate.
     * The guards run in order and each returns without scheduling a retry, so a skipped attempt
     * ends the retry chain until loadAd, onResume or a wrapper callback calls in again.
     */
    public void doLoadAd() {
        LOGGER.debug("==> doLoadAd, retriedTimes: " + retryCounter.retriedTimes);

        AdConfig adsConfig = adsManager.adConfig;
        if (adsConfig == null) {
            return;
        }

        if (isReady()) {
            LOGGER.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading) {
            LOGGER.debug("Skip loading, already loading");
            return;
        }

        AppOpenLoader loader;
        String appOpenAdUnitId;
        // MAX is chosen only when the manager is initialized, a MAX unit id exists and MAX
        // app-open is not disabled. Every other case falls back to AdMob, whose unit id is
        // expected to be a JSON array of ids.
        if (adsManager.initialized && !TextUtils.isEmpty(adsConfig.maxAppOpenAdUnitId) && !adsConfig.disableMaxAppOpen) {
            LOGGER.debug("Load with Max");
            loader = maxLoader;
            appOpenAdUnitId = adsManager.adConfig.maxAppOpenAdUnitId;
        } else {
            LOGGER.debug("Load with Admob");
            loader = admobLoader;
            appOpenAdUnitId = adsManager.adConfig.admobAppOpenAdUnitId;
        }

        // An empty id for the chosen network stops here; there is no switch to the other network.
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOGGER.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }

        if (!adsConfig.allowBackgroundLoad && !AdsAppStateController.isAppInForeground()) {
            LOGGER.debug("Skip loading, not foreground");
            return;
        }

        if (!adsManager.adUnitConfig.canShowAd(AdType.AppOpen)) {
            LOGGER.debug("Skip loading, should not load");
            return;
        }

        // Set before calling the loader because a loader may call the listener synchronously, for
        // example when its ad is already ready or when the AdMob id list fails to parse.
        isLoading = true;
        loader.loadAd(appOpenAdUnitId, new AppOpenLoadListener() {
            @Override
            public void onLoadFailed() {
                LOGGER.error("==> onAdLoadFailed, retried: " + retryCounter.retriedTimes, null);
                // Cleared before scheduling the retry, since the retried doLoadAd would otherwise
                // stop at the isLoading guard.
                isLoading = false;
                retryCounter.scheduleRetry(MaxAppOpenAdProvider.this::doLoadAd);
            }

            @Override
            public void onLoaded() {
                LOGGER.debug("==> onAdLoaded");
                retryCounter.reset();
                isLoading = false;
            }
        });
    }

    @Override
    public void loadAd() {
        retryCounter.reset();
        doLoadAd();
    }

    /**
     * Result of one loader attempt; the provider relies on receiving one of these to clear
     * isLoading.
     */
    public interface AppOpenLoadListener {
        void onLoadFailed();

        void onLoaded();
    }

    /**
     * Loads and shows AdMob app-open ads from a list of unit ids, keeping one ad tied to the
     * orientation and the time it was loaded for.
     */
    public static final class AdmobAppOpenAdLoader implements AppOpenLoader {
        public static final Logger2 LOGGER = new Logger2("AdmobAppOpenAdLoader");
        public final Context context;
        /**
         * The cached ad. It is set by AdmobLoadCallback on success, cleared by
         * AdmobFullScreenCallback when the ad is shown, fails or is dismissed, and cleared in
         * loadAd when the orientation changes.
         */
        public AppOpenAd appOpenAd;
        public long loadTime = 0;
        public LoadCallback callback;
        /**
         * Starts as undefined. loadAd compares it to drop an ad loaded for another orientation,
         * and isAdReady compares it to refuse such an ad.
         */
        public int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

        public AdmobAppOpenAdLoader(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void showAd(@NonNull BaseFinishActivity activity, @NonNull String scene, @Nullable ShowCallbackWrapper admobInternalCallback) {
            LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isAdReady()) {
                LOGGER.error("AppOpen Ad is not ready, fail to show", null);
                admobInternalCallback.onAdDismissed();
                return;
            }

            AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd == null) {
                LOGGER.error("mAppOpenAd is null, should not be here", null);
                admobInternalCallback.onAdDismissed();
                return;
            }
            // Callbacks are attached before show so that dismissal and failure reach the wrapper
            // and clear appOpenAd.
            appOpenAd.setFullScreenContentCallback(new AdmobFullScreenCallback(this, admobInternalCallback, appOpenAd));
            appOpenAd.setOnPaidEventListener(new i0_2(6, this, appOpenAd));
            appOpenAd.show(activity);
        }

        @Override
        public void loadAd(String appOpenAdUnitId, @NonNull AppOpenLoadListener listener) {
            LOGGER.debug("==> loadAd");
            if (isAdReady()) {
                LOGGER.debug("Skip loading, already loaded");
                listener.onLoaded();
                return;
            }
            // 尝试将 appOpenAdUnitId 解析为 JSONArray，并逐条尝试拉取
            String[] lineItemIds = null;
            // Example: a value like ["A","B"] gives lineItemIds {"A","B"}, while a plain id that
            // is not a JSON array throws and is treated as a failed load.
            try {
                JSONArray jsonArray = new JSONArray(appOpenAdUnitId);
                int length = jsonArray.length();
                lineItemIds = new String[length];
                for (int i = 0; i < length; i++) {
                    lineItemIds[i] = jsonArray.getString(i);
                }
            } catch (JSONException e) {
                LOGGER.error(null, e);
                lineItemIds = null;
            }
            // An empty array such as [] also fails here, because AppOpenAd.load below reads index
            // 0.
            if (lineItemIds == null || lineItemIds.length <= 0) {
                LOGGER.debug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: " + appOpenAdUnitId);
                listener.onLoadFailed();
                return;
            }

            Context context = this.context;
            int orientation = context.getResources().getConfiguration().orientation;
            // An ad loaded in the other orientation is dropped before reloading, since isAdReady
            // also requires the orientation to match.
            if (orientation != lastOrientation) {
                appOpenAd = null;
            }
            lastOrientation = orientation;
            int appOpenAdOrientation;
            // Anything other than portrait, including an undefined orientation, is requested as
            // landscape.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                appOpenAdOrientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
            } else {
                appOpenAdOrientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;
            }
            LoadParams loadParams = new LoadParams();
            AdRequest adRequest = new AdRequest.Builder().build();
            // AdmobLoadCallback is the final receiver; the line-item callback passes it either the
            // first success or the last failure.
            AdmobLoadCallback callback = new AdmobLoadCallback(this, listener);
            loadParams.context = context;
            loadParams.adUnitIds = lineItemIds;
            loadParams.adRequest = adRequest;
            loadParams.orientation = appOpenAdOrientation;
            loadParams.callback = callback;
            loadParams.index = 0;
            AppOpenAd.load(context, lineItemIds[0], adRequest, appOpenAdOrientation, new AdmobLoadCallbackForLineItems(loadParams));
        }

        public boolean isAdReady() {
            // Fresh means the ad is held, was loaded less than 4 × 3600 × 1000 = 14,400,000 ms
            // (four hours) ago by elapsed realtime, and was loaded for the current orientation.
            // Example: an ad loaded at 1,000,000 ms expires at 15,400,000 ms.
            return appOpenAd != null && (SystemClock.elapsedRealtime() - loadTime < 4 * 3600L * 1000) && (lastOrientation == context.getResources().getConfiguration().orientation);
        }

        /**
         * Shared by every callback in one line-item chain; index is the id being tried, and
         * AdmobLoadCallbackForLineItems advances or resets it.
         */
        public static final class LoadParams {
            public Context context;
            public String[] adUnitIds;
            public AdRequest adRequest;
            public int orientation;
            public AppOpenAd.AppOpenAdLoadCallback callback;
            public int index = 0;
        }

        public interface LoadCallback {
        }
    }

    /**
     * Loads and shows one AppLovin MAX app-open ad, building a new SDK ad object for each load.
     */
    public static final class MaxAppOpenAdLoader implements AppOpenLoader {
        public static final Logger2 LOGGER = new Logger2("MaxAppOpenAdLoader");

        public final Context context;
        /**
         * Created in loadAd and cleared by MaxFullScreenListener when the ad is hidden or fails to
         * display. Readiness also depends on the SDK object's own isReady.
         */
        public MaxAppOpenAd appOpenAd;
        public long loadTime = 0;
        public PendingCallback pendingCallback;

        public MaxAppOpenAdLoader(Context context) {
            this.context = context;
        }

        @Override
        public void showAd(@NonNull BaseFinishActivity activity, @NonNull String scene, @NonNull ShowCallbackWrapper callback) {
            LOGGER.debug("==> showAd, activity: " + activity + ", scene: " + scene);
            if (!isAdReady()) {
                LOGGER.error("AppOpen Ad is not ready, fail to show", null);
                callback.onAdDismissed();
                return;
            }

            final MaxAppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd == null) {
                LOGGER.error("mMaxAppOpenAd is null, should not be here", null);
                callback.onAdDismissed();
                return;
            }

            MaxFullScreenListener listener = new MaxFullScreenListener(this, scene, callback);
            // Replaces the load listener, so from here on events go to the show path and the
            // wrapper.
            appOpenAd.setListener(listener);

            appOpenAd.setLocalExtraParameter("scene", scene);

            appOpenAd.setRevenueListener(new androidx.media3.exoplayer.offline.g_2(this, 2));
            appOpenAd.showAd();
        }

        @Override
        public void loadAd(String appOpenAdUnitId, @NonNull AppOpenLoadListener listener) {
            if (isAdReady()) {
                LOGGER.debug("Skip loading, already loaded");
                listener.onLoaded();
                return;
            }

            // The current activity is preferred as the context for the ad object, with the stored
            // context as the fallback.
            Context heldContext = ActivityHolder.getInstance().currentActivity;
            if (heldContext == null) {
                LOGGER.debug("HeldActivity is empty, use app context as context to create MaxAppOpenAd");
                heldContext = context;
            }

            // The previous ad object is destroyed before it is replaced, so only one MAX ad object
            // is held at a time.
            if (appOpenAd != null) {
                appOpenAd.destroy();
            }
            appOpenAd = new MaxAppOpenAd(appOpenAdUnitId, heldContext);
            appOpenAd.setListener(new MaxLoadListener(this, listener));

            appOpenAd.loadAd();
        }

        public boolean isAdReady() {
            return appOpenAd != null && appOpenAd.isReady() && (SystemClock.elapsedRealtime() - loadTime < 4 * 3600L * 1000);
        }

        public interface PendingCallback {
        }
    }

    public interface AppOpenLoader {
        void showAd(@NonNull BaseFinishActivity activity, @NonNull String scene, ShowCallbackWrapper callback);

        void loadAd(String appOpenAdUnitId, @NonNull AppOpenLoadListener listener);
    }

    // Base for show listeners: load callbacks are not used while showing
    public abstract static class MaxAppOpenFullScreenListener implements MaxAdListener {
        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
        }
    }

    // Base for load listeners: display callbacks are not used while loading
    public abstract static class MaxAppOpenAdListener implements MaxAdListener {
        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
        }
    }

}
