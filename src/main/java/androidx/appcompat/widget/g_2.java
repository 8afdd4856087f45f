package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import junk.CleanJunkListener;
import ora.lib.common.ui.view.MaskingView;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.mireria.ui.view.JunkCleaningView;

/**
 * Shared Runnable; {@code mode} selects the action run with the target.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int mode;

    public g_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 16:
                // Billing: Play answered the subscriptions query with an error.
                ((app.license.BillingHelper.PriceListener) target).onPriceFailed(app.license.BillingHelper.BillingError.BillingUnavailable);
                return;
            case 26: {
                // Shows the loaded app-open ad over the back-to-front splash; its close or failure
                // closes the splash.
                main.ui.BackToFrontAdTimer timer = (main.ui.BackToFrontAdTimer) target;
                com.velvotra.core.d_2.b().h.d(timer.activity, "O_BackToFront", new main.ui.BackToFrontAdCallback(timer));
                return;
            }
            case 15:
                // The sticky header's list data changed: its tracked group is dropped, so the next
                // scroll binds the header again.
                ((RecyclerView.AdapterDataObserver) target).onItemRangeInserted(0, 0);
                return;
            case 21:
                // Big files: the preparing animation ends and the scan view shows.
                ((ScanElviFenActivity) target).setUiState(2);
                return;
            case 23: {
                // Junk cleaning: the mask grows over the cleaning view, then the clean counts as
                // done for the screen.
                MaskingView maskingView = (MaskingView) target;
                ValueAnimator radiusAnimator = ValueAnimator.ofFloat(0f, 4f);
                radiusAnimator.setDuration(500L);
                radiusAnimator.addUpdateListener(animation -> {
                    maskingView.progress = (float) animation.getAnimatedValue();
                    maskingView.alpha = (int) (255 * animation.getAnimatedFraction());
                    maskingView.invalidate();
                });
                radiusAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        MaskingView.MaskingCallback callback = maskingView.callback;
                        if (callback instanceof JunkCleaningView) {
                            JunkCleaningView.JunkCleaningListener listener = ((JunkCleaningView) callback).listener;
                            if (listener != null) {
                                ((CleanJunkListener) listener).activity.cleanDone = true;
                            }
                        }
                    }
                });
                maskingView.radiusAnimator = radiusAnimator;
                radiusAnimator.start();
                return;
            }
            case 24:
                // Junk clean result: the interstitial, then the result page.
                CleanJunkActivity cleanJunkActivity = (CleanJunkActivity) target;
                cleanJunkActivity.showInterstitialAd(cleanJunkActivity::onAdReturned);
                return;
            case 25: {
                // Junk scan finished: the result list replaces the scan steps. A cache scan
                // paused for want of access makes the cache row offer the grant.
                ScanJunkActivity activity = (ScanJunkActivity) target;
                activity.setScanState(3);
                activity.junkAdapter.cachePermissionRequired = activity.isScanPaused;
                activity.junkAdapter.notifyDataSetChanged();
                return;
            }
            case 17: {
                // Antivirus scan: the privacy check found text in the clipboard.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    app.scan.view.ThreatScanView view = ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showProgressCount(scanner.pendingApps.size());
                    }
                }
                return;
            }
            case 29: {
                // Speed test ended (done or failed): the test-again button shows, and the error
                // text when the upload did not finish.
                ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity activity = (ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.errorTextView.setVisibility(activity.uploadSucceeded ? android.view.View.GONE : android.view.View.VISIBLE);
                activity.lottieContainer.setVisibility(android.view.View.VISIBLE);
                activity.lottieAnimation.playAnimation();
                return;
            }
            default:
                break;
        }
    }
}
