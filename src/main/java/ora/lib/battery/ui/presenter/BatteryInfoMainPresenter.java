/*
 * Keeps a SettingView in step with the device battery state through a BatteryInfoManager. bindView
 * must run before onStart, because onStart and the charging handler use the manager that bindView
 * stores. onStart pushes a one-time snapshot to the view and then registers this presenter on the
 * default EventBus. From then on the @Subscribe handlers apply each battery event on the main
 * thread until onStop unregisters. Every path checks for a null view before touching it, so events
 * that arrive after the view is gone do nothing.
 */
package ora.lib.battery.ui.presenter;

import android.content.Intent;

import logging.Logger2;

import battery.BatteryInfoManager;

import batteryevents.BatteryChargeChangedEvent;
import batteryevents.BatteryChargingChangedEvent;
import batteryinfo.BatteryInfo;
import batteryinfo.BatteryInfoUpdateEvent;
import batteryevents.BatteryLifeChangedEvent;
import batteryevents.BatteryPercentChangedEvent;

import app.settings.view.SettingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mvp.BasePresenter;
import mvpview.BaseView;

public class BatteryInfoMainPresenter extends BasePresenter {

    public static final Logger2 logger = new Logger2("BatteryInfoMainPresenter");
    public BatteryInfoManager batteryInfoManager;

    @Override
    public final void onPause() {
    }

    @Override
    public final void bindView(final BaseView view) {
        // The cast fails with ClassCastException for any BaseView that is not a SettingView; the
        // manager comes from the view's context.
        batteryInfoManager = BatteryInfoManager.getInstance(((SettingView) view).getContext());
    }

    @Override
    public final void onStart() {
        SettingView settingView = (SettingView) this.view;
        // With no view the method returns before registering, so no events are delivered until a
        // later onStart runs with a view attached.
        if (settingView == null) {
            return;
        }

        settingView.setProgressPercent(batteryInfoManager.getBatteryPercent());

        boolean isCharging = batteryInfoManager.isCharging();
        String chargingSourceInfo = batteryInfoManager.getPowerSource();
        // A null source skips showMessage here, while onBatteryChargingChangedEvent passes the
        // source on even when it is null.
        if (chargingSourceInfo != null) {
            settingView.showMessage(chargingSourceInfo, isCharging);
        }

        // Only one of the two sizes is written: time-to-full while charging, battery life
        // otherwise; the other keeps whatever the view last showed.
        if (isCharging) {
            settingView.setTotalSize(batteryInfoManager.getHowLongToBeFull());
        } else {
            settingView.setUsedSize(batteryInfoManager.batteryLife);
        }

        // The status intent is fetched again for each extra, and every extra falls back to -1 when
        // the intent is null. Only positive numbers reach the view, so a missing extra or a 0
        // leaves the old value in place.
        Intent healthIntent = batteryInfoManager.getBatteryStatusIntent();
        int health;
        if (healthIntent == null) {
            health = -1;
        } else {
            health = healthIntent.getIntExtra("health", -1);
        }
        if (health > 0) {
            settingView.showProgress(health);
        }
        Intent technologyIntent = batteryInfoManager.getBatteryStatusIntent();
        String technology;
        if (technologyIntent == null) {
            technology = null;
        } else {
            technology = technologyIntent.getStringExtra("technology");
        }
        if (technology != null) {
            settingView.setTitle(technology);
        }
        Intent voltageIntent = batteryInfoManager.getBatteryStatusIntent();
        int voltage = -1;
        if (voltageIntent != null) {
            voltage = voltageIntent.getIntExtra("voltage", -1);
        }
        if (voltage > 0) {
            settingView.setSelectedCount(voltage);
        }
        // Default EventBus throws if an object registers twice, so the check lets onStart run
        // repeatedly across start/stop cycles.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // The guard lets onStop run even when onStart returned early and never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the Android main thread, so the view setters in every handler
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentChangedEvent(BatteryPercentChangedEvent event) {
        logger.debug("==> onBatteryPercentChangedEvent, percent: " + event.percent);
        SettingView settingView = (SettingView) this.view;
        if (settingView == null) {
            return;
        }

        settingView.setProgressPercent(event.percent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryLifeChangedEvent(BatteryLifeChangedEvent event) {
        logger.debug("==> onBatteryLifeChangedEvent, batteryLife: " + event.batteryLife);
        SettingView settingView = (SettingView) this.view;
        if (settingView == null) {
            return;
        }

        settingView.setUsedSize(event.batteryLife);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargeChangedEvent(BatteryChargeChangedEvent event) {
        logger.debug("==> onBatteryChargeChangedEvent, howLongToBeFull: " + event.howLongToBeFull);
        SettingView settingView = (SettingView) this.view;
        if (settingView == null) {
            return;
        }

        settingView.setTotalSize(event.howLongToBeFull);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(BatteryChargingChangedEvent event) {
        logger.debug("==> onBatteryChargingChangedEvent, isCharging: " + event.isCharging);
        SettingView settingView = (SettingView) this.view;
        if (settingView == null) {
            return;
        }

        // The power source comes from the manager, not the event; it is null once unplugged.
        settingView.showMessage(batteryInfoManager.getPowerSource(), event.isCharging);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoUpdateEvent(BatteryInfoUpdateEvent event) {
        logger.debug("==> onBatteryInfoUpdateEvent");
        SettingView settingView = (SettingView) this.view;
        if (settingView == null) {
            return;
        }

        // The view gets the event's BatteryInfo object as it is; nothing from the manager is
        // merged into it.
        BatteryInfo info = event.batteryInfo;
        batteryInfoManager.getBatteryPercent();
        settingView.setFileInfo(info);
    }
}
