/*
 * Hosts an optional native ad fragment and shows an interstitial ad when the user leaves or before
 * a result page. Once adFragment exists, back presses go through onReturnRequested. The first
 * return shows an interstitial and finishes, and returns after adShown is set finish directly.
 * InterstitialAdCallback sets adShown and adShowPending when the ad appears, and onPostResume
 * consumes the pending flag to call onAdReturned. showAdFragment adds the ad fragment either at
 * once or after a delay through the shared handler, and onDestroy removes the fragment and drops
 * queued runnables.
 */
package app.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentTransaction;

import app.common.util.UiUtils;

import logging.ErrorReporter;
import logging.Logger2;

import presenter.BasePresenter2;

import config.RemoteConfig;

import nativead.NativeAdFragment;

import app.model2.NamePair;

public abstract class BaseInterstitialActivity<P extends BasePresenter2> extends BaseFinishActivity<P> implements NativeAdFragment.ReturnListener {
    public static final Logger2 LOG = Logger2.create(BaseInterstitialActivity.class);

    public NativeAdFragment adFragment;
    /**
     * Set by InterstitialAdCallback when an interstitial appears, then read and cleared in
     * onPostResume.
     */
    public boolean adShowPending = false;
    /**
     * Becomes true after an interstitial is shown and is never reset here, so later return
     * requests finish without another ad.
     */
    public boolean adShown = false;

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // The flag is cleared before onAdReturned runs, so one shown ad yields one call even if
        // the activity resumes again later.
        boolean pending = adShowPending;
        adShowPending = false;
        if (pending) {
            // Back from interstitial ad
            onAdReturned();
        }
    }

    @Override
    public void onDestroy() {
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
        // instance state has been saved.
        if (adFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(adFragment).commitAllowingStateLoss();
            adFragment = null;
        }

        // Drops any pending FragmentAddRunnable so a delayed add cannot run after destruction.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (adFragment == null) {
            super.onBackPressed();
        } else {
            // Back presses are swallowed while the ad fragment is still loading.
            if (adFragment.loading) return;
            onReturnRequested();
        }
    }

    @Override
    public final void onReturnRequested() {
        if (adShown) {
            finish();
        } else {
            // Requests an interstitial, and the activity finishes whether the ad is shown or
            // skipped.
            UiUtils.showInterstitialAd(this, getInterstitialAdScene(), new UiUtils.AdShowCallback() {
                @Override
                public void onAdShown(Activity activity, String adName) {
                    BaseInterstitialActivity<P> host = BaseInterstitialActivity.this;
                    // Passes an InterstitialAdCallback with no ResultCallback, so its completion
                    // hook does nothing and only the ad-shown flags change.
                    com.velvotra.core.d_2.b().g(host, host.getInterstitialAdScene(), new InterstitialAdCallback(host, null));
                    host.finish();
                }

                @Override
                public void onAdSkipped(Activity activity) {
                    BaseInterstitialActivity.this.finish();
                }
            });
        }
    }

    public abstract void onAdReturned();

    public abstract String getInterstitialAdScene();

    public final void showAdFragment(int type, @IdRes int containerId, NamePair adConfig, com.google.ads.mediation.applovin.b adLoader, ImageView icon, int delay) {
        // With a delay of 0 or less the fragment is added at once. With a delay of 500, a
        // FragmentAddRunnable runs on the main looper after 500 ms.
        if (delay <= 0) {
            adFragment = NativeAdFragment.newInstance(type, adConfig, adLoader, icon);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            try {
                // A failed add is logged and reported rather than thrown, and adFragment keeps the
                // new instance.
                fragmentTransaction.add(containerId, adFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                LOG.error(null, e);
                ErrorReporter.getInstance().report(e);
            }
        } else {
            Runnable runnable = new FragmentAddRunnable(this, type, adConfig, adLoader, icon, containerId);
            handler.postDelayed(runnable, delay);
        }
    }

    public final void showInterstitialAd(final ResultCallback callback) {
        // The remote flag defaults to true. When it is false, the callback completes at once
        // without an ad.
        if (RemoteConfig.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
            // A skipped ad completes the callback directly, while a shown ad hands completion to
            // InterstitialAdCallback.
            UiUtils.showInterstitialAd(this, getInterstitialAdScene(), new UiUtils.AdShowCallback() {
                @Override
                public void onAdSkipped(Activity activity) {
                    if (callback != null) {
                        callback.onComplete2();
                    }
                }

                @Override
                public void onAdShown(Activity activity, String adName) {
                    com.velvotra.core.d_2.b().g(BaseInterstitialActivity.this, getInterstitialAdScene(), new InterstitialAdCallback(BaseInterstitialActivity.this, callback));
                }
            });
        } else {
            LOG.debug("Should not show interstitial ad before task result page");

            if (callback != null) {
                callback.onComplete2();
            }
        }
    }

    /** @noinspection InterfaceMayBeAnnotatedFunctional*/
    public interface ResultCallback {
        /**
         * Called when the result may proceed: after a skipped or disabled ad, or through
         * InterstitialAdCallback.a after a shown one.
         */
        void onComplete2();
    }
}
