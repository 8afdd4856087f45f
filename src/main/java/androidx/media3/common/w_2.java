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
            case 23: {
                // A realtime battery sample, recorded on the main thread into the rolling windows
                // the charts and widgets read: the charge or drain window by the charging state,
                // and always the temperature window.
                BatteryInfoSampleTask task = (BatteryInfoSampleTask) first;
                BatteryInfo batteryInfo = (BatteryInfo) second;
                BatteryStatsTracker tracker = BatteryStatsTracker.getInstance();
                tracker.addRecord(batteryInfo, task.manager.isCharging() ? 1 : 0);
                tracker.addRecord(batteryInfo, 2);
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
            case 26: {
                // Screen time tab: the sorted usage list replaces the cleared one, animated.
                app.renlalin.ui.RecentAppFragment fragment = (app.renlalin.ui.RecentAppFragment) first;
                android.transition.TransitionManager.beginDelayedTransition(fragment.appList);
                fragment.adapter.submitList((java.util.List) second);
                break;
            }
            default:
                break;
        }
    }
}
