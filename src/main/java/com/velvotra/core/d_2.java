package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adevent.AdImpressionInfo;
import ads.AdConfig;
import ads.NativeAdStyle;
import app.base.ui.BaseFinishActivity;
import logging.Logger2;

/**
 * The ad manager under the short name the screens call it by. It is a front over {@link AdsManager}, which
 * holds the config and the per-format controllers the ads initializer sets up: b() is the instance, c() tells
 * whether an interstitial is ready, e() asks for a native ad, f() lets the next return to the app show the
 * back-to-front screen, g() shows an interstitial and h() starts loading. Field h is the app-open controller and
 * field a the ad config (both null until the ads are initialized), c the SDK facade, i the listener config
 * handed to the facade.
 */
public final class d_2 {
    public static final Logger2 l = AdsManager.LOG;
    private static final d_2 INSTANCE = new d_2();

    /** Ad config; null until the ads are initialized. */
    public AdConfig a;
    /** Facade of the ad SDK in use; null until the ads are initialized. */
    public AdsFacade c;
    /** App-open controller; null until the ads are initialized. */
    public b h;
    /** Listener config shared with the ad SDK facade. */
    public final AdsConfig i = new AdsConfig();
    /** Whether the ad SDK finished initializing. */
    public boolean k;

    private AdsManager.BannerAdHandler appOpenHandler;

    private d_2() {
    }

    public static d_2 b() {
        d_2 front = INSTANCE;
        AdsManager manager = AdsManager.getInstance();
        front.a = manager.adConfig;
        front.c = manager.adsProvider;
        front.k = manager.initialized;
        AdsManager.BannerAdHandler handler = manager.bannerController;
        if (handler != front.appOpenHandler) {
            front.appOpenHandler = handler;
            front.h = handler == null ? null : new AppOpenController(handler);
        }
        return front;
    }

    /** The next return to the foreground goes straight to the back-to-front listener. */
    public static void f() {
        AdsManager.setBackToFrontAdEnabled();
    }

    /** Whether an interstitial is loaded and can be shown. */
    public boolean c() {
        return AdsManager.getInstance().isInterstitialReady();
    }

    /**
     * Asks for a native ad. Returns null when native ads are off (no config, Pro user, ads disabled); else the
     * presenter, which calls the listener once its ad has loaded.
     */
    @Nullable
    public d_3 e(@NonNull AdsManager.NativeAdLoadListener listener) {
        AdsManager.NativeAdPresenter<?, ?, ?> presenter = AdsManager.getInstance().showNativeAd(listener);
        return presenter == null ? null : new d_3(presenter);
    }

    /**
     * Shows an interstitial for the scene. When no ad can be shown the listener's a() is called at once, so the
     * caller's flow goes on.
     */
    public void g(@NonNull Activity activity, @NonNull String scene, @Nullable l_2 listener) {
        AdsManager.getInstance().showInterstitialAd(activity, scene, listener == null ? null : new AdsManager.AdShowListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdDismissed() {
                listener.a();
            }

            @Override
            public void onAdShowed() {
                listener.onAdShowed();
            }
        });
    }

    /** Records the activity ads are shown over and starts loading once the SDK is ready. */
    public void h(@NonNull Activity activity) {
        AdsManager.getInstance().startLoading(activity);
    }

    /** Ad events: a() impression revenue, b() native shown, c() app-open shown, d() interstitial shown. */
    public interface a_2 {
        void a(AdImpressionInfo adImpressionInfo);

        void b(String scene);

        void c(String scene);

        void d(String scene);

        void onInterstitialAdClosed(String scene);
    }

    /** App-open ad controller: c() ready, d() show. */
    public interface b {
        boolean c();

        void d(@NonNull Activity activity, @NonNull String scene, @Nullable k_2 callback);
    }

    /** Something holding an ad that must be released. */
    public interface g_2 {
        void destroy();
    }

    /** App-open show callback: a() not shown, onAdShowed(), onAdClosed(). */
    public interface k_2 {
        void a();

        default void onAdClosed() {
        }

        void onAdShowed();
    }

    /** Interstitial show callback: a() not shown, onAdShowed(), onAdClosed(). */
    public interface l_2 {
        void a();

        default void onAdClosed() {
        }

        void onAdShowed();
    }

    /** Native ad dismiss callback. */
    public interface m_2 {
        void a();
    }

    /** A requested native ad: show() puts it into a container once loaded, destroy() releases it. */
    public static final class d_3 implements g_2 {
        public final AdsManager.NativeAdPresenter<?, ?, ?> presenter;

        d_3(AdsManager.NativeAdPresenter<?, ?, ?> presenter) {
            this.presenter = presenter;
        }

        public void show(@NonNull ViewGroup container, @NonNull NativeAdStyle style, @NonNull String scene, @Nullable m_2 dismissListener) {
            presenter.show(container, style, scene, dismissListener == null ? null : new AdsManager.AdDismissListener() {
                @Override
                public void onAdDismissed() {
                    dismissListener.a();
                }
            });
        }

        @Override
        public void destroy() {
            presenter.destroy();
        }
    }

    /** The app-open controller over the handler AdsManager holds. */
    static final class AppOpenController implements b {
        final AdsManager.BannerAdHandler handler;

        AppOpenController(AdsManager.BannerAdHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean c() {
            return handler.isReady();
        }

        @Override
        public void d(@NonNull Activity activity, @NonNull String scene, @Nullable k_2 callback) {
            if (!(activity instanceof BaseFinishActivity)) {
                if (callback != null) {
                    callback.a();
                }
                return;
            }
            handler.showBannerAd((BaseFinishActivity) activity, scene, callback == null ? null : new AdsManager.AdShowCallback() {
                @Override
                public void onAdClosed() {
                    callback.onAdClosed();
                }

                @Override
                public void onAdDismissed() {
                    callback.a();
                }

                @Override
                public void onAdShowed() {
                    callback.onAdShowed();
                }
            });
        }
    }
}
