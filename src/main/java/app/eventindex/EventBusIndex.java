/*
 * Gives EventBus a prebuilt table of subscriber methods, so it can find each class's handlers by
 * lookup instead of scanning the class. The static block fills subscriberMap once, when the class
 * loads, with three subscriber classes and seven handler methods in all. getSubscriberInfo then
 * looks up whichever class EventBus passes in.
 */
package app.eventindex;

import eventmeta.SubscriberInfo;
import eventmeta.SubscriberInfoImpl;
import eventmeta.SubscriberInfoIndex;
import eventmeta.SubscriberMethodInfo;

import java.util.HashMap;

import batteryevents.BatteryChargeChangedEvent;
import batteryevents.BatteryChargingChangedEvent;
import batteryinfo.BatteryInfoUpdateEvent;
import batteryevents.BatteryLifeChangedEvent;
import batteryevents.BatteryPercentChangedEvent;

import org.greenrobot.eventbus.ThreadMode;

import phone.master.ui.presenter.BatteryPresenter;
import phone.master.ui.presenter.CleanPresenter;
import phone.master.ui.presenter.MainPresenter;

import flashlight.FlashlightStateEvent;
import events.StorageUsageStateEvent;

/**
 * Maps subscriber classes to their EventBus subscriber methods.
 */
public final class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber Class with SubscriberInfo values; it is raw-typed, so getSubscriberInfo
     * casts on the way out.
     */
    public static final HashMap subscriberMap = new HashMap<>();

    static {


        // Each entry gives a method name, the event type it takes, the thread it runs on and a
        // priority. MAIN delivers on the Android main thread, and every priority here is 0.
        // Renaming a handler method requires the same change to its string here.
        subscriberMap.put(CleanPresenter.class, new SubscriberInfoImpl(CleanPresenter.class,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onStorageUsageStateUpdate", StorageUsageStateEvent.class, ThreadMode.MAIN, 0),
                }
        ));
        subscriberMap.put(MainPresenter.class, new SubscriberInfoImpl(MainPresenter.class,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onFlashlightStateUpdate", FlashlightStateEvent.class, ThreadMode.MAIN, 0)
                }
        ));
        subscriberMap.put(BatteryPresenter.class, new SubscriberInfoImpl(BatteryPresenter.class, new SubscriberMethodInfo[]{

                new SubscriberMethodInfo(
                        "onBatteryPercentChangedEvent",
                        BatteryPercentChangedEvent.class, ThreadMode.MAIN, 0),

                new SubscriberMethodInfo(
                        "onBatteryChargingChangedEvent",
                        BatteryChargingChangedEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodInfo(
                        "onBatteryLifeChangedEvent",
                        BatteryLifeChangedEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodInfo(
                        "onBatteryChargeChangedEvent",
                        BatteryChargeChangedEvent.class, ThreadMode.MAIN, 0),
                new SubscriberMethodInfo(
                        "onBatteryInfoUpdateEvent",
                        BatteryInfoUpdateEvent.class, ThreadMode.MAIN, 0)

        }));

    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class missing from the table yields null.
        SubscriberInfo info = (SubscriberInfo) subscriberMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
