package androidx.constraintlayout.helper.widget;

import app.scan.view.ThreatScanView;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;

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
                // Billing: a purchases query after the billing client failed to set up or was
                // closed.
                ((app.license.BillingHelper.PriceListener) target).onPriceFailed(app.license.BillingHelper.BillingError.Misc);
                return;
            case 20: {
                // Antivirus deep scan: the file scan is done; the file count stops spinning.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    ThreatScanView view = ((AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showIgnoredCount(scanner.adwareApps.size());
                        if (view instanceof AntivirusMainActivity) {
                            ((AntivirusMainActivity) view).mFileScanView.stopRotateAnimation();
                        }
                    }
                }
                return;
            }
            case 22: {
                // Antivirus scan finished: the threat list replaces the scan view, or the result
                // page shows when nothing needs an action.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.mThreatAdapter.allGroups.isEmpty() || activity.mThreatAdapter.allGroups.get(0).getCount() == 0) {
                    activity.showResultPage(false);
                } else {
                    activity.mViewFlipper.showNext();
                }
                return;
            }
            case 23: {
                // Pattern update: the patterns are current, after the scan animation's minimum time.
                VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                if (!activity.isFinishing()) {
                    activity.showNoNeedUpdate();
                }
                return;
            }
            case 25: {
                // App lock main screen, back from the overlay permission screen: asks again while
                // the permission is still missing.
                ora.lib.applock.ui.activity.AppLockMainActivity activity = (ora.lib.applock.ui.activity.AppLockMainActivity) target;
                if (!activity.isFinishing() && !android.provider.Settings.canDrawOverlays(activity)
                        && activity.getSupportFragmentManager().findFragmentByTag(
                        ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialogFragment.TAG) == null) {
                    new ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialogFragment()
                            .show(activity.getSupportFragmentManager(),
                                    ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialogFragment.TAG);
                }
                return;
            }
            case 26: {
                // After-unlock break-in notice closed: its alerts are no longer new.
                ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter presenter =
                        (ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter) target;
                presenter.manager.dao.markAllRead();
                return;
            }
            default:
                break;
        }
    }
}
