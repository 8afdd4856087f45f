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
            default:
                break;
        }
    }
}
