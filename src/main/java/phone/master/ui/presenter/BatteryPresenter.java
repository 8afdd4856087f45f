/*
 * Feeds a BatteryView with battery readings while the view is started. onAttachView gets the
 * BatteryInfoManager, so it must run before onStart. onStart pushes the current level, the
 * charging state and one of two time values, then registers for battery events on the default
 * EventBus. Each event handler forwards its single value to the view on the main thread until
 * onStop unregisters.
 */
package phone.master.ui.presenter;

import battery.BatteryInfoManager;

import batteryevents.BatteryChargeChangedEvent;
import batteryevents.BatteryChargingChangedEvent;
import batteryinfo.BatteryInfo;
import batteryinfo.BatteryInfoUpdateEvent;
import batteryevents.BatteryLifeChangedEvent;
import batteryevents.BatteryPercentChangedEvent;

import contract.BatteryView;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import mvp.BasePresenter;

import mvpview.BaseView;

import org.greenrobot.eventbus.ThreadMode;

public class BatteryPresenter extends BasePresenter {
    public static final Logger2 log = new Logger2("BatteryPresenter");

    /**
     * Set in onAttachView and null before attach, so onStart depends on attach having run.
     */
    public BatteryInfoManager batteryHelper;

    @Override
    public final void onAttachView(BaseView view) {
        // The attached view must implement BatteryView, or this cast throws.
        batteryHelper = BatteryInfoManager.getInstance(((BatteryView) view).getContext());
    }

    @Override
    public final void onDetachView() {

    }

    @Override
    public final void onStart() {
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        view.setBatteryLevel(batteryHelper.getBatteryPercent());
        boolean charging = batteryHelper.isCharging();
        view.setCharging(charging);
        // Only one time value is shown: while charging, the time left until full; otherwise, the
        // time used from batteryLife.
        if (charging){
            view.setTimeRemaining(batteryHelper.getChargeTimeRemaining());
        }else {
            view.setTimeUsed(batteryHelper.batteryLife);
        }

        // The check stops a second onStart without an onStop from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the view can be updated directly; the null
     * check covers events that arrive when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentChangedEvent(BatteryPercentChangedEvent event) {
        log.debug("==> onBatteryPercentChangedEvent, percent: " + event.percent);
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        view.setBatteryLevel(event.percent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoUpdateEvent(BatteryInfoUpdateEvent event) {
        log.debug("==> onBatteryInfoUpdateEvent");
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        BatteryInfo batteryInfo = event.batteryInfo;
        batteryHelper.getBatteryPercent();
        // The whole BatteryInfo from the event is passed on for the view to render.
        view.updateBatteryData(batteryInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(BatteryChargingChangedEvent event) {
        log.debug("==> onBatteryChargingChangedEvent, isCharging: " + event.isCharging);
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        view.setCharging(event.isCharging);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargeChangedEvent(BatteryChargeChangedEvent event) {
        log.debug("==> onBatteryChargeChangedEvent, howLongToBeFull: " + event.howLongToBeFull);
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        view.setTimeRemaining(event.howLongToBeFull);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryLifeChangedEvent(BatteryLifeChangedEvent event) {
        log.debug("==> onBatteryLifeChangedEvent, batteryLife: " + event.batteryLife);
        BatteryView view = (BatteryView) this.view;
        if (view == null) {
            return;
        }
        view.setTimeUsed(event.batteryLife);
    }

}
