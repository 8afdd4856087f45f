package delegate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import apk.ApkDeleteHelper;

import app.core.MinuteTickReceiver;
import app.install.AppInstallMonitor;
import app.notification.ReminderManager;

import battery.BatteryInfoManager;

import batteryevents.BatteryChargingChangedEvent;
import batteryevents.BatteryPercentChangedEvent;

import clipboard.ClipboardController;

import diary.AppDiaryConfig;

import eh.DailyReportHelper;

import logging.Logger2;

import ora.lib.main.service.MainService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reminderconfig.ReminderConfig;

import service.ServiceStarter;

import toolbar.ToolbarManager;

/**
 * The app's background pieces started with the application: the always-on MainService, the
 * toolbar notification (when switched on), the widgets' minute refresh (TIME_TICK is only
 * delivered to receivers registered at runtime), the app install/uninstall alerts, the battery
 * alerts, the periodic feature reminders, the clipboard monitor (when on) and the app diary's
 * daily report (when on).
 */
public final class ReminderDelegate implements ApplicationDelegate {
    public static final Logger2 logger = new Logger2("ReminderDelegate");
    /**
     * Battery level under which the low-battery alert is sent; the battery developer screen may
     * change it.
     */
    public static final int DEFAULT_LOW_BATTERY_PERCENT = 20;

    public final Application application;
    public final MinuteTickReceiver minuteTickReceiver = new MinuteTickReceiver(1);
    /**
     * Whether the alert of the current charge or drain was sent, so each is sent once per state.
     */
    public boolean fullAlertSent;
    public boolean lowAlertSent;

    public ReminderDelegate(Application application) {
        this.application = application;
    }

    @Override
    public void onCreate() {
        Context context = application;
        ServiceStarter.getInstance(context).start(new Intent(context, MainService.class), false, false, null);
        ToolbarManager.getInstance(context).startIfEnabled();

        context.registerReceiver(minuteTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        AppInstallMonitor monitor = AppInstallMonitor.getInstance();
        monitor.listeners.add(new ApkDeleteHelper());
        AppInstallMonitor.start(context);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ReminderConfig.schedule(context);

        ClipboardController.getInstance(context).startMonitorIfEnabled();
        if (AppDiaryConfig.isNotificationEnabled(context)) {
            DailyReportHelper.getInstance(context).scheduleReport();
        }
    }

    public static int getLowBatteryPercent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        return preferences == null ? DEFAULT_LOW_BATTERY_PERCENT
                : preferences.getInt("debug_battery_percent", DEFAULT_LOW_BATTERY_PERCENT);
    }

    /**
     * Battery alerts: type 1 when the battery is charged full, type 2 when it drains below the
     * low level. ReminderManager applies the switch and the interval.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBatteryPercentChangedEvent(BatteryPercentChangedEvent event) {
        boolean charging = BatteryInfoManager.getInstance(application).isCharging();
        if (charging) {
            lowAlertSent = false;
            if (event.percent >= 100.0f && !fullAlertSent) {
                fullAlertSent = true;
                ReminderManager.getInstance(application).sendBatteryNotification(1);
            }
        } else {
            fullAlertSent = false;
            if (event.percent <= getLowBatteryPercent(application) && !lowAlertSent) {
                lowAlertSent = true;
                ReminderManager.getInstance(application).sendBatteryNotification(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBatteryChargingChangedEvent(BatteryChargingChangedEvent event) {
        BatteryInfoManager manager = BatteryInfoManager.getInstance(application);
        onBatteryPercentChangedEvent(new BatteryPercentChangedEvent(manager.getBatteryPercent()));
    }
}
