/*
 * Reads a one-time snapshot of battery state from the sticky ACTION_BATTERY_CHANGED broadcast and
 * copies it into a BatteryInfo. Health and status codes become localized strings from resources.
 * The charge level is combined with a design capacity read by reflection to give the remaining
 * mAh. Temperature is converted from tenths of a degree to whole degrees.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import logging.Logger2;

import app.core.MinuteTickReceiver;

import phone.master.clean.battery.antivirus.ora.R;

public final class BatteryInfoReader
{
    static {
        // Creates a logger, but no reference to it is kept.
        Logger2.create(BatteryInfoReader.class);
    }

    /**
     * Returns null when the system has no battery broadcast to give. The values are not updated
     * later.
     */
    public static BatteryInfo readBatteryInfo(Context context)
    {
        BatteryInfo batteryInfo = new BatteryInfo();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        MinuteTickReceiver stickyReceiver = new MinuteTickReceiver(0);
        // Registering for a sticky broadcast returns its last intent at once. Only that returned
        // intent is used, so the receiver is unregistered straight away and never receives
        // anything.
        Intent batteryStatus = context.registerReceiver(stickyReceiver, intentFilter);
        context.unregisterReceiver(stickyReceiver);
        // This check runs after unregistering, so the receiver is released even when null is
        // returned.
        if (batteryStatus == null) return null;
        int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        // Any code not listed here, including the -1 default, leaves health null.
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD: {
                batteryInfo.health = context.getString(R.string.cold);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_DEAD: {
                batteryInfo.health = context.getString(R.string.dead);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_GOOD: {
                batteryInfo.health = context.getString(R.string.good);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                batteryInfo.health = context.getString(R.string.overheat);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                batteryInfo.health = context.getString(R.string.over_voltage);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_UNKNOWN: {
                batteryInfo.health = context.getString(R.string.unknown);
                break;
            }
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
                batteryInfo.health = context.getString(R.string.unspecified);
                break;
            }
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Stays 0 if the reflective lookup fails, which makes both capacity and remainingCapacity 0.
        double batteryCapacity = 0;
        // Get battery capacity using reflection
        try {
            // PowerProfile is an internal platform class whose getBatteryCapacity returns a Double
            // in mAh. Any failure, such as a missing class or method, is caught below.
            Object mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(context);
            Object getBatteryCapacity = Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getBatteryCapacity")
                    .invoke(mPowerProfile);
            // Unboxes the returned Double.
            batteryCapacity = (double) getBatteryCapacity;
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The cast truncates, so 4000.0 becomes 4000.
        batteryInfo.capacity = (int) batteryCapacity;

        // The remaining charge in mAh, evaluated left to right in integer math:
        // level 45, scale 100, capacity 4000 -> 45 * 100 / 100 = 45, then 45 * 4000 / 100 = 1800.
        batteryInfo.remainingCapacity = level * 100 / scale * (int) batteryCapacity / 100;

        // The raw extra, in millivolts, or -1 when the extra is absent.
        batteryInfo.voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

        // The extra is in tenths of a degree Celsius; division truncates, e.g. 347 -> 34. The
        // extra being absent leaves the -1 default undivided.
        batteryInfo.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        if (batteryStatus.hasExtra(BatteryManager.EXTRA_TEMPERATURE))
            batteryInfo.temperature /= 10;

        // Null when the broadcast carries no technology extra.
        batteryInfo.technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Unlisted codes, including the -1 default, leave status null.
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING: {
                batteryInfo.status = context.getString(R.string.charging);
                break;
            }

            case BatteryManager.BATTERY_STATUS_DISCHARGING: {
                batteryInfo.status = context.getString(R.string.discharging);
                break;
            }

            case BatteryManager.BATTERY_STATUS_FULL: {
                batteryInfo.status = context.getString(R.string.full);
                break;
            }

            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
                batteryInfo.status = context.getString(R.string.not_charging);
                break;
            }

            case BatteryManager.BATTERY_STATUS_UNKNOWN: {
                batteryInfo.status = context.getString(R.string.unknown);
                break;
            }
        }

        // FULL counts as charging here, so a full battery gets status "full" but chargeState
        // "charging". Every other code, -1 included, gives "not charging".
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL)
            batteryInfo.chargeState = context.getString(R.string.charging);
        else
            batteryInfo.chargeState = context.getString(R.string.not_charging);

        return batteryInfo;
    }

    /**
     * Plain holder filled only by readBatteryInfo. Health, status and chargeState hold localized
     * labels, and temperature is in whole degrees Celsius. Capacity and remainingCapacity are in
     * mAh and are 0 when the capacity lookup fails.
     */
    public static final class BatteryInfo
    {
        public String health;         // 健康度
        public String status;         // 状态
        public String technology;     // 电池类型
        public String chargeState;    // 充电状态
        public int temperature;       // 温度
        public int voltage;           // 电压
        public int capacity;          // 电池容量
        public int remainingCapacity; // 剩余电量
    }
}
