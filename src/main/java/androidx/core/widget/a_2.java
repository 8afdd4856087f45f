package androidx.core.widget;

import main.ui.LandingInterstitialCallback;
import main.ui.LandingInterstitialTimer;

/**
 * Shared Runnable; {@code mode} selects the action run with the target.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 19: {
                // Misc info debug screen: the advertising id, read off the main thread and shown
                // on it.
                ora.lib.main.ui.activity.developer.MiscInfoDebugActivity activity =
                        (ora.lib.main.ui.activity.developer.MiscInfoDebugActivity) target;
                String adId = app.license.AdIdHelper.getAdvertisingId(activity);
                activity.runOnUiThread(() -> {
                    activity.googleAdvertisingId = adId;
                    activity.googleAdvertisingIdItem.setComment(adId);
                });
                return;
            }
            case 13:
                // Billing: Play answered a product price query without product details.
                ((com.welvelix.license.ui.presenter.IabSkuLoaderCallback) target).refresh();
                return;
            case 22: {
                // Notification clean guide: the picture is in place; it plays, the description
                // fades in and the stars start to shine when it is shown.
                ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity activity = (ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                activity.guideAnimView.playAnimation();
                activity.guideDescView.animate().alpha(1f).translationY(0f).setDuration(495L)
                        .setListener(new app.telsara.listeners.GuideAnimatorEndListener(activity)).start();
                return;
            }
            case 24: {
                // Notification clean: the access was still not granted after the wait; the
                // please-wait dialog goes and the enable prompt stays.
                ora.lib.notificationclean.ui.activity.TelsaRaMainActivity activity = ((app.telsara.listeners.PermissionCheckRunnable) target).activity;
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismissSafely(activity);
                    activity.progressDialog = null;
                }
                android.widget.Toast.makeText(activity, phone.master.clean.battery.antivirus.ora.R.string.toast_notification_access_not_granted,
                        android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 25:
                // Screenshot cleaner: the list is loaded, the loading view goes.
                ((ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity) target).mLoadingView.setVisibility(android.view.View.GONE);
                return;
            case 26:
                // Video compressing: every video is done; the results show.
                ((ora.lib.videocompress.ui.activity.VideoCompressingActivity) target).showResultPage();
                return;
            case 17:
                // The back-to-front interstitial did not load in time: the splash closes.
                ((main.ui.BackToFrontInterstitialTimer) target).activity.finishAfterAdShown();
                return;
            case 18: {
                // A loaded interstitial stands in for the app-open ad on the landing screen; its
                // close or failure goes on to the next screen.
                LandingInterstitialTimer timer = (LandingInterstitialTimer) target;
                com.velvotra.core.d_2.b().g(timer.activity, "I_AppOpen", new LandingInterstitialCallback(timer));
                return;
            }
            case 15: {
                // Antivirus scan: the privacy check is done (its risk count shown), the app scan starts.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    app.scan.view.ThreatScanView view = ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showCleanCount(scanner.pendingApps.size());
                        view.showScanStop();
                    }
                }
                return;
            }
            case 16: {
                // Break-in alerts: all of them were deleted.
                ora.lib.applock.ui.presenter.BreakInAlertListPresenter presenter = (ora.lib.applock.ui.presenter.BreakInAlertListPresenter) target;
                app.view.CursorView view = (app.view.CursorView) presenter.view;
                if (view != null) {
                    view.clearList();
                }
                return;
            }
            case 20: {
                // Speed test: the upload failed after its retries; the test ends as failed.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter presenter = ((ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter.ResultListener) target).outer;
                presenter.testing = false;
                if (presenter.downloadTimer != null) {
                    presenter.downloadTimer.cancel();
                }
                app.view2.ActionView view = (app.view2.ActionView) presenter.view;
                if (view != null) {
                    view.reset();
                }
                return;
            }
            case 21: {
                // Speed test: the upload time is over; its final speed ends the test.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter presenter = ((app.ui.task.SpeedTestProgressTimer) target).presenter;
                presenter.testing = false;
                presenter.speedTester.running = false;
                if (presenter.speedTester.uploadCall != null) {
                    presenter.speedTester.uploadCall.cancel();
                }
                app.view2.ActionView view = (app.view2.ActionView) presenter.view;
                if (view != null) {
                    view.setInterval(presenter.speedTester.uploadSpeed);
                }
                return;
            }
            default:
                break;
        }
    }
}
