package androidx.media3.common;

import battery.BatteryInfoSampleTask;
import battery.BatteryStatsTracker;

import batteryinfo.BatteryInfo;

/**
 * Shared Runnable; {@code mode} selects which posted action runs with the two arguments.
 */
public final class w_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public w_2(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 19:
                // Huawei permission type 5 (notification access): the common request.
                new androidx.core.app.a_2((android.app.Activity) second, 1).run();
                return;
            case 20:
                // Billing: the purchases Play holds (subscriptions and one-time products).
                ((app.license.BillingHelper.PriceListener) first).onPriceLoaded((model.QueryResult) second);
                return;
            case 23: {
                // A realtime battery sample (one a second), recorded on the main thread into the
                // rolling windows the charts and widgets read: every sample into the minute
                // window, one a minute into the hour window and one an hour into the day window.
                BatteryInfoSampleTask task = (BatteryInfoSampleTask) first;
                BatteryInfo batteryInfo = (BatteryInfo) second;
                BatteryStatsTracker tracker = BatteryStatsTracker.getInstance();
                tracker.addRecord(batteryInfo, 0);
                long now = android.os.SystemClock.elapsedRealtime();
                if (task.manager.lastMinuteRecordTime == 0L || now - task.manager.lastMinuteRecordTime >= 60000L) {
                    task.manager.lastMinuteRecordTime = now;
                    tracker.addRecord(batteryInfo, 1);
                }
                if (task.manager.lastHourRecordTime == 0L || now - task.manager.lastHourRecordTime >= 3600000L) {
                    task.manager.lastHourRecordTime = now;
                    tracker.addRecord(batteryInfo, 2);
                }
                break;
            }
            case 4: {
                // The ad SDK reported initialized while the init timer was still polling.
                app.appopen.AppOpenTimer timer = (app.appopen.AppOpenTimer) first;
                app.appopen.AppLovinAdsProvider.onSdkInitialized(timer.manager, (com.velvotra.core.AdsFacade.AdsMarker) second);
                break;
            }
            case 22: {
                // Disguise lock: an app was disguised; its row shows it.
                ora.lib.applock.ui.presenter.DisguiseLockPresenter presenter = (ora.lib.applock.ui.presenter.DisguiseLockPresenter) first;
                app.view.ItemListActionView view = (app.view.ItemListActionView) presenter.view;
                if (view != null) {
                    view.addItem((app.data.DisguiseAppItem) second);
                }
                break;
            }
            case 24: {
                // Permission manager by app: the apps are scanned here (worker thread) and shown on
                // the main thread.
                ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter presenter = (ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter) first;
                java.util.ArrayList<permissionmodel.AppScanResult> apps = ((app.permission2.PermissionScanner) second).getSensitiveApps();
                presenter.handler.post(new app.ui.permission.DispatchRunnable(0, presenter, apps == null ? new java.util.ArrayList<>() : apps));
                break;
            }
            case 26: {
                // Screen time tab: the sorted usage list replaces the cleared one, animated.
                app.renlalin.ui.RecentAppFragment fragment = (app.renlalin.ui.RecentAppFragment) first;
                android.transition.TransitionManager.beginDelayedTransition(fragment.appList);
                fragment.adapter.submitList((java.util.List) second);
                break;
            }
            case 27: {
                // Wi-Fi security: the SSL split row shows its result.
                ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity activity = (ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity) first;
                wifirisk.RiskItem item = (wifirisk.RiskItem) second;
                ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity.updateStateIcon(activity.sslSplitStateIcon, false, item.state == 0);
                break;
            }
            default:
                break;
        }
    }
}
