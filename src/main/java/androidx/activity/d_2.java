package androidx.activity;

import android.content.Context;
import analytics.AnalyticsManager;

import main.ui.LandingAdTimer;

/**
 * Shared Runnable; {@code mode} selects the action run with the target.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 18:
                // Billing: Play answered the one-time products query with an error.
                ((app.license.BillingHelper.PriceListener) target).onPriceFailed(app.license.BillingHelper.BillingError.BillingUnavailable);
                return;
            case 27: {
                // Shows the loaded interstitial over the back-to-front splash; its close or
                // failure closes the splash.
                main.ui.BackToFrontInterstitialTimer timer = (main.ui.BackToFrontInterstitialTimer) target;
                com.velvotra.core.d_2.b().g(timer.activity, "I_BackToFront", new main.ui.BackToFrontInterstitialCallback(timer));
                return;
            }
            case 16: {
                // The first-open event, sent once per install; the flag keeps later starts from
                // scheduling it again.
                AnalyticsManager analyticsManager = (AnalyticsManager) target;
                analyticsManager.sendEvent("first_open", null);
                analyticsManager.context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).edit()
                        .putBoolean("has_send_first_open_event", true).apply();
                return;
            }
            case 28:
                // The landing app-open ad did not load in time: go on without it.
                ((LandingAdTimer) target).activity.afterAppOpenAd();
                return;
            case 20: {
                // Antivirus scan started: placeholder progress and the spinning scan icon.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    app.scan.view.ThreatScanView view = ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showScanStart();
                        view.onScanStarted();
                    }
                }
                return;
            }
            case 21: {
                // Antivirus app scan: the virus scan server sent an unreadable answer (developer toast).
                antivirus.VirusScanner scanner = ((antivirus.VirusScanner.ScanCallback) target).scanner;
                android.widget.Toast.makeText(scanner.context, "Virus scan server answer corrupted", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 22: {
                // An app lock screen stopped 500 ms ago: when no app lock screen started since half a
                // second before that stop (the next screen starts before the last one stops), the
                // user left app lock, so it asks for the password when it comes back.
                ora.lib.applock.ui.activity.BaseAppLockActivity activity = (ora.lib.applock.ui.activity.BaseAppLockActivity) target;
                android.content.SharedPreferences sp = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                if (sp != null && sp.getBoolean("inited", false)
                        && android.os.SystemClock.elapsedRealtime() - ora.lib.applock.ui.activity.BaseAppLockActivity.lastStartTime >= 1000L) {
                    activity.needToLock = true;
                    ora.lib.applock.ui.activity.BaseAppLockActivity.isLockCheckSkipped = false;
                }
                return;
            }
            case 23: {
                // A PIN of 4 or more digits did not unlock within 2 s: it counts as a wrong entry and
                // is cleared.
                ora.lib.applock.ui.view.LockingView lockingView = (ora.lib.applock.ui.view.LockingView) target;
                String entered = lockingView.passwordEntry.getText().toString();
                if (!entered.isEmpty() && lockingView.callback != null) {
                    lockingView.callback.onPatternWrong(entered);
                }
                lockingView.passwordEntry.setText("");
                return;
            }
            case 29: {
                // Speed test: the download failed after its retries; the gauge drops back.
                ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter presenter = ((ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter.ResultListener) target).outer;
                app.view2.ActionView view = (app.view2.ActionView) presenter.view;
                if (view != null) {
                    view.onDismiss();
                }
                return;
            }
            default:
                break;
        }
    }
}
