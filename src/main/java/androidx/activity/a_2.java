package androidx.activity;

import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.junkclean.ui.activity.CleanJunkActivity;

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
            case 17:
                // Billing: a product price query found no billing client (the connection was
                // closed); the query fails.
                ((com.welvelix.license.ui.presenter.IabSkuLoaderCallback) target).refresh();
                return;
            case 18:
                // Billing: a purchases query found no billing client; Play is not reachable.
                ((app.license.BillingHelper.PriceListener) target).onPriceFailed(app.license.BillingHelper.BillingError.ServiceUnavailable);
                return;
            case 25:
                // The back-to-front splash without an ad closes after its short wait.
                ((ora.lib.main.ui.activity.BackToFrontLandingActivity) target).finishAfterAdShown();
                return;
            case 19:
                // Background licence refresh started by the main screen.
                ((licensing.LicenseController) target).refreshLicense();
                return;
            case 23:
                // Big files: the list and the delete button show.
                ((ScanElviFenActivity) target).setUiState(3);
                return;
            case 24: {
                // Junk clean: the result shows once the cleaning animation is done; until then
                // this checks again every 200 ms.
                CleanJunkActivity activity = (CleanJunkActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.cleanDone) {
                    activity.showResult(false);
                } else {
                    activity.handler.postDelayed(this, 200L);
                }
                return;
            }
            case 21: {
                // Antivirus scan: every step is done, the results are listed.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    app.scan.view.ThreatScanView view = ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showCleanDone(scanner.scanResults);
                    }
                }
                return;
            }
            case 22: {
                // Antivirus result page: after the check mark, the interstitial, then the result card.
                final ora.lib.antivirus.ui.activity.AntivirusMainActivity activity = (ora.lib.antivirus.ui.activity.AntivirusMainActivity) target;
                if (!activity.isFinishing()) {
                    activity.proceed();
                }
                return;
            }
            case 26: {
                // Speed test: the trace request failed after its retries; no IP or location.
                app.speedtest.SpeedTester speedTester = ((app.speedtest.SpeedTester.TraceCallback) target).outer;
                if (speedTester.networkSpeedCallback != null) {
                    speedTester.networkSpeedCallback.onComplete();
                }
                return;
            }
            case 28: {
                // Speed test: the download phase starts; the view shows it and its timer runs.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter presenter = (ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter) target;
                app.view2.ActionView view = (app.view2.ActionView) presenter.view;
                if (view == null) {
                    return;
                }
                view.update();
                presenter.timeoutTimer = new app.ui.task.SpeedTestCountdownTimer(presenter);
                presenter.timeoutTimer.start();
                return;
            }
            case 29: {
                // Speed test: a download sample for the gauge and chart.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter presenter = ((app.ui.task.SpeedTestCountdownTimer) target).presenter;
                app.view2.ActionView view = (app.view2.ActionView) presenter.view;
                if (view != null) {
                    view.setDelay(presenter.speedTester.downloadSpeed);
                }
                return;
            }
            default:
                break;
        }
    }
}
