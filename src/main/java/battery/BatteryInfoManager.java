package battery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

import batteryevents.BatteryChargeChangedEvent;
import batteryevents.BatteryChargingChangedEvent;
import batteryevents.BatteryLifeChangedEvent;
import batteryevents.BatteryPercentChangedEvent;

import batteryinfo.BatteryRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the battery state of the device: the last BATTERY_CHANGED broadcast, the level, the
 * charging state and the estimates of time to full and time left, computed from the current
 * samples the timers collect. Changes are posted on the default EventBus.
 */
public final class BatteryInfoManager {
    public static final Logger2 logger = new Logger2("BatteryInfoManager");

    public final Context context;
    public final BatteryManager batteryManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Current samples (mA) taken while charging and while discharging. Readers lock on the list.
     */
    public final List<BatteryRecord> chargeRecords = new ArrayList<>();
    public final List<BatteryRecord> drainRecords = new ArrayList<>();

    public Timer sampleTimer;
    public Timer realtimeTimer;

    /**
     * The last BATTERY_CHANGED intent, null until one was received.
     */
    public volatile Intent batteryIntent;
    public volatile float batteryPercent = -1.0f;
    public volatile boolean charging;
    /**
     * Estimated time until full while charging, in milliseconds; 0 while unknown.
     */
    public volatile long howLongToBeFull;
    /**
     * Estimated time the battery lasts at the current drain, in milliseconds; 0 while unknown.
     */
    public volatile long batteryLife;
    /**
     * Elapsed realtime of the last sample put into the hour and the day windows of
     * BatteryStatsTracker; 0 before the first.
     */
    public long lastMinuteRecordTime;
    public long lastHourRecordTime;

    private BatteryInfoManager(Context context) {
        this.context = context.getApplicationContext();
        this.batteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
    }

    public static BatteryInfoManager create(Context context) {
        return new BatteryInfoManager(context);
    }

    /**
     * The manager of the shared BatteryMonitorHolder, created on first use.
     */
    public static BatteryInfoManager getInstance(Context context) {
        if (BatteryMonitorHolder.instance == null) {
            synchronized (BatteryMonitorHolder.class) {
                if (BatteryMonitorHolder.instance == null) {
                    BatteryMonitorHolder.instance = new BatteryMonitorHolder(context);
                }
            }
        }
        return BatteryMonitorHolder.instance.monitor;
    }

    /**
     * Receives BATTERY_CHANGED while registered by the application.
     */
    public final class BatteryChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                updateBatteryInfo(intent);
            }
        }
    }

    /**
     * Takes the level and charging state from a BATTERY_CHANGED intent and posts the changes.
     */
    public final void updateBatteryInfo(Intent intent) {
        batteryIntent = intent;
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0 && scale > 0) {
            float percent = level * 100.0f / scale;
            if (percent != batteryPercent) {
                batteryPercent = percent;
                EventBus.getDefault().post(new BatteryPercentChangedEvent(percent));
            }
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        if (isCharging != charging) {
            charging = isCharging;
            logger.debug("charging changed: " + isCharging);
            // Samples of the other state say nothing about the new one.
            synchronized (isCharging ? chargeRecords : drainRecords) {
                (isCharging ? chargeRecords : drainRecords).clear();
            }
            EventBus.getDefault().post(new BatteryChargingChangedEvent(isCharging));
        }
    }

    /**
     * The last BATTERY_CHANGED intent, read from the sticky broadcast when none was received yet.
     */
    public final Intent getBatteryIntent() {
        Intent intent = batteryIntent;
        if (intent == null) {
            intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                updateBatteryInfo(intent);
            }
        }
        return intent;
    }

    public final float getBatteryPercent() {
        if (batteryPercent < 0) {
            getBatteryIntent();
        }
        return Math.max(batteryPercent, 0.0f);
    }

    public final boolean isCharging() {
        if (batteryIntent == null) {
            getBatteryIntent();
        }
        return charging;
    }

    public final long getChargeTimeRemaining() {
        return howLongToBeFull;
    }

    public final long getHowLongToBeFull() {
        return howLongToBeFull;
    }

    public final long getChargingTimeLeft() {
        return howLongToBeFull;
    }

    /**
     * The BATTERY_CHANGED intent the battery screen reads its extras from.
     */
    public final Intent getBatteryStatusIntent() {
        return getBatteryIntent();
    }

    /**
     * The power source of the last broadcast, null when not plugged or unknown.
     */
    public final String getPowerSource() {
        Intent intent = getBatteryIntent();
        if (intent == null) {
            return null;
        }
        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return null;
        }
    }

    /**
     * The current now in mA. Readings in µA (large values) are scaled down by 1000.
     */
    public final float readCurrent() {
        int currentNow = batteryManager == null ? 0
                : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        if (currentNow == Integer.MIN_VALUE) {
            return 0.0f;
        }
        return Math.abs(currentNow) < 10000 ? currentNow : currentNow / 1000.0f;
    }

    /**
     * Re-estimates the time to full from the average charge current.
     */
    public final void onChargeSample() {
        if (!charging) {
            return;
        }
        float avgCurrent = averageCurrent(chargeRecords);
        double remainingMah = readRemainingMah();
        double fullMah = readFullMah(remainingMah);
        if (avgCurrent <= 0 || fullMah <= 0) {
            return;
        }
        long time = (long) (Math.max(fullMah - remainingMah, 0) / avgCurrent * 3600000L);
        howLongToBeFull = time;
        EventBus.getDefault().post(new BatteryChargeChangedEvent(time));
    }

    /**
     * Re-estimates the time left from the average drain current.
     */
    public final void onDrainSample() {
        if (charging) {
            return;
        }
        float avgCurrent = averageCurrent(drainRecords);
        double remainingMah = readRemainingMah();
        if (avgCurrent <= 0 || remainingMah <= 0) {
            return;
        }
        long time = (long) (remainingMah / avgCurrent * 3600000L);
        batteryLife = time;
        EventBus.getDefault().post(new BatteryLifeChangedEvent(time));
    }

    private static float averageCurrent(List<BatteryRecord> records) {
        synchronized (records) {
            if (records.isEmpty()) {
                return 0.0f;
            }
            float sum = 0.0f;
            for (BatteryRecord record : records) {
                sum += Math.abs(record.value);
            }
            return sum / records.size();
        }
    }

    /**
     * The charge left in mAh: the charge counter when the device reports it, else the rated
     * capacity times the level.
     */
    private double readRemainingMah() {
        int chargeCounter = batteryManager == null ? 0
                : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        if (chargeCounter > 0 && chargeCounter != Integer.MAX_VALUE) {
            return chargeCounter / 1000.0;
        }
        return readRatedCapacityMah() * getBatteryPercent() / 100.0;
    }

    private double readFullMah(double remainingMah) {
        double rated = readRatedCapacityMah();
        if (rated > 0) {
            return rated;
        }
        float percent = getBatteryPercent();
        return percent > 0 ? remainingMah * 100.0 / percent : 0;
    }

    /**
     * The rated capacity from the platform power profile, 0 when it cannot be read.
     */
    @SuppressLint("PrivateApi")
    private double readRatedCapacityMah() {
        try {
            Class<?> powerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object powerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            Object capacity = powerProfileClass.getMethod("getBatteryCapacity").invoke(powerProfile);
            return capacity instanceof Double ? (Double) capacity : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
