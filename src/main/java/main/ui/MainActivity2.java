/*
 * Hosts the app's main screen and decides, on a fresh launch, which single prompt to show. An
 * incoming intent is first offered to four routers. Only when none of them takes it does onCreate
 * log the open, bump an open counter and pick a tip through checkNewVersion and
 * fetchNeedShowTipType, then dispatch it through a switch to one of the suggest/show helpers.
 * State is shared through SharedPreferences: the main file holds open counters, per-tip shown
 * counts and flags that the helpers and nested dialog fragments update, so a tip's eligibility
 * depends on what earlier launches wrote. Back presses read feature timestamps from several
 * preference files and either open ExitReminderDialogFragment or run a press-twice-to-exit timer.
 */
package main.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.facebook.internal.h0_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.appupdate.UpdateController;

import ads.NativeAdCallback;
import analytics.AnalyticsManager;
import util.IoUtils;
import applock.AppLockHelper;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.callback2.PositionClickListener;
import logging.Logger2;
import common.PreferenceStore;
import config.RemoteConfig;
import app.core.AdUnlockHelper;
import app.core.LicenseStatusHandler;
import utils.DensityUtils;
import utils.SystemProperties;
import exit.ExitClickListener;
import app.jump.AliasIntentRouter;
import app.jump.DeepLinkRouter;
import app.jump.FeatureNames;
import app.jump.JumpIntentRouter;
import app.jump.SizeThresholds;
import app.notification.AppPrefs;
import launch.LaunchIntentRouter;
import licensing.LicenseController;
import licensing.LicenseHolder;
import lifecycle.LifecycleHelper;
import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import listeners.DialogClickListener;
import presenter.BasePresenter2;
import telsara.TelsaRaManager;
import app.ads.ActivityStarter;
import app.ads.TipIndicator;
import pro.LicenseStore;
import pro.ProLicenseManager;
import text.StringFormatter;
import update.AppUpdateSetup;
import app.util.AppUtils;
import app.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

import ora.lib.application.ApplicationDelegateManager;
import ora.lib.common.utils.ShortcutUtil;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;
import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;

import phone.master.clean.battery.antivirus.ora.R;

public class MainActivity2<P extends BasePresenter2> extends BaseFinishActivity<P> {
    /**
     * Shared log tag used for the debug lines in onCreate, onNewIntent and suggestAddAppShortcut.
     */
    public static final Logger2 LOG = new Logger2("BaseMainActivity");
    /**
     * Window in milliseconds, measured on SystemClock.elapsedRealtime, within which a second back
     * press finishes the activity.
     */
    private static final long BACK_PRESSED_INTERVAL = 3000L;
    /**
     * Rebuilt on every onCreate, including recreations, and unregistered from the default EventBus
     * in onStop.
     */
    public LifecycleHelper lifecycleHelper;
    /**
     * elapsedRealtime of the last back press that showed the exit toast; starts at 0.
     */
    public long lastBackPressTime = 0L;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 257 is judged by whether ActivityStarter now reports the app as ignoring battery
        // optimizations.
        if (requestCode == 257) {
            boolean ignoringBatteryOptimizations = ActivityStarter.isIgnoringBatteryOptimizations(this);
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", ignoringBatteryOptimizations ? "success" : "failed");
            params.put("from", "MainUI");
            analytics.sendEvent("PER_IgnoreBattery", params);
        } else if (requestCode == 258) {
            // Code 258 is judged by whether notifications are enabled for the app now;
            // onRequestPermissionsResult handles the same code the same way.
            boolean notificationsEnabled = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                    .areNotificationsEnabled();
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", notificationsEnabled ? "success" : "failed");
            params.put("from", "MainUI");
            analytics.sendEvent("PER_PostNotification", params);
            // Chains the shortcut suggestion after the notification step;
            // suggestAddAppShortcutIfNeed does nothing once should_suggest_add_app_shortcut is
            // false.
            suggestAddAppShortcutIfNeed();
        }
    }

    @Override
    public void onBackPressed() {
        FeatureNames.getInstance();
        long now = System.currentTimeMillis();
        long lastMireRiaTime = AppPrefs.getLastCleanTime(this);
        // Remind of the first feature that was not used within the last two days (wifi security: a week)
        int exitReminderType;
        // A stored time later than now fails now > last, so a timestamp from a clock set ahead
        // counts as stale. Example: a last clean 50 hours ago gives 50 h, which is not under the
        // 48 h (172800000 ms) limit, so type 3 is chosen.
        if (now > lastMireRiaTime && now - lastMireRiaTime < 172800000L) {
            SharedPreferences antivirusPrefs = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            long lastVideoCompressTime = 0L;
            long lastAntivirusTime = antivirusPrefs == null ? 0L
                    : antivirusPrefs.getLong("last_clean_threats_time", 0L);
            if (now > lastAntivirusTime && now - lastAntivirusTime < 172800000L) {
                SharedPreferences networkTrafficPrefs = getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
                long lastNetworkTrafficTime = networkTrafficPrefs == null ? 0L
                        : networkTrafficPrefs.getLong("last_network_traffic_scan_time", 0L);
                if (now > lastNetworkTrafficTime && now - lastNetworkTrafficTime < 172800000L) {
                    SharedPreferences wifiPrefs = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                    // Wi-Fi times default to -1 rather than 0, so with nothing stored now - (-1)
                    // exceeds both limits and type 6 is chosen.
                    long lastWifiScanTime = wifiPrefs == null ? -1L
                            : wifiPrefs.getLong("current_wifi_last_scan_time", -1L);
                    SharedPreferences wifiPrefs2 = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                    long lastWifiCleanTime = wifiPrefs2 != null ? wifiPrefs2.getLong("last_clean_threats_time", -1L)
                            : -1L;
                    // Wi-Fi is reminded only when the last scan is at least a week (604800000 ms)
                    // old and the last threat clean at least two days old; otherwise the chain
                    // goes on to battery info instead of stopping.
                    if (now - lastWifiScanTime >= 604800000L && now - lastWifiCleanTime >= 172800000L) {
                        exitReminderType = 6;
                    } else {
                        SharedPreferences batteryPrefs = getSharedPreferences("battery_info", Context.MODE_PRIVATE);
                        long lastBatteryInfoTime = batteryPrefs == null ? 0L
                                : batteryPrefs.getLong("last_entered_battery_info_time", 0L);
                        if (now > lastBatteryInfoTime && now - lastBatteryInfoTime < 172800000L) {
                            SharedPreferences recentAppPrefs = getSharedPreferences("recent_app", Context.MODE_PRIVATE);
                            long lastRecentAppTime = recentAppPrefs == null ? 0L
                                    : recentAppPrefs.getLong("last_entered_time", 0L);
                            if (now > lastRecentAppTime && now - lastRecentAppTime < 172800000L) {
                                SharedPreferences photoPrefs = getSharedPreferences("photo_compressor", Context.MODE_PRIVATE);
                                long lastJalriViaTime = photoPrefs == null ? 0L
                                        : photoPrefs.getLong("current_last_photo_compress_time", 0L);
                                if (now > lastJalriViaTime && now - lastJalriViaTime < 172800000L) {
                                    SharedPreferences videoPrefs = getSharedPreferences("video_compress", Context.MODE_PRIVATE);
                                    if (videoPrefs != null) {
                                        lastVideoCompressTime = videoPrefs.getLong("last_enter_video_compress_time", 0L);
                                    }
                                    // Video compress is the last link in the chain; only when it
                                    // too was used within two days does the result become 0.
                                    if (now > lastVideoCompressTime && now - lastVideoCompressTime < 172800000L) {
                                        exitReminderType = 0;
                                    } else {
                                        exitReminderType = 12;
                                    }
                                } else {
                                    exitReminderType = 11;
                                }
                            } else {
                                exitReminderType = 10;
                            }
                        } else {
                            exitReminderType = 9;
                        }
                    }
                } else {
                    exitReminderType = 7;
                }
            } else {
                exitReminderType = 4;
            }
        } else {
            exitReminderType = 3;
        }

        boolean shownExitReminder;
        // Type 0 means nothing is stale; any other value is one of 3, 4, 6, 7, 9, 10, 11 or 12,
        // exactly the types ExitReminderDialogFragment maps to a title, image and summary.
        if (exitReminderType == 0) {
            shownExitReminder = false;
        } else {
            ExitReminderDialogFragment dialog = new ExitReminderDialogFragment();
            Bundle args = new Bundle();
            args.putInt("exit_reminder_type", exitReminderType);
            // The reminder type travels in the fragment arguments, which the fragment reads back
            // when it builds its dialog; setCancelable(false) stops a back press or outside touch
            // from cancelling it.
            dialog.setCancelable(false);
            dialog.setArguments(args);
            dialog.U(this, "ExitReminderDialogFragment");
            shownExitReminder = true;
        }
        if (!shownExitReminder) {
            // elapsedRealtime does not jump when the wall clock changes. Example: presses at
            // 100000 and 102500 ms differ by 2500, so the second finishes. Because
            // lastBackPressTime starts at 0, a first press finishes at once only within 3 s of
            // boot.
            if (SystemClock.elapsedRealtime() - lastBackPressTime <= BACK_PRESSED_INTERVAL) {
                finish();
            } else {
                Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle == null) {
            Intent intent = getIntent();
            // The routers are tried in this order and the || chain stops at the first that returns
            // true; a handled intent skips the open tracking and the tip entirely.
            boolean toJump = intent != null && (JumpIntentRouter.handleJumpIntent(this, intent)
                    || AliasIntentRouter.tryJumpToTarget(this, intent)
                    || DeepLinkRouter.handleDeepLink(this, intent)
                    || LaunchIntentRouter.handleIntent(this, intent));
            if (!toJump) {
                // An intent with an action other than launch_action sends no tracking event, while
                // a missing intent or action is tracked as an open from the launcher.
                // launch_action intents, like the shortcut built in suggestAddAppShortcut, report
                // their from extra.
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equalsIgnoreCase("launch_action")) {
                        String from = intent.getStringExtra("from");
                        AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack",
                                androidx.appcompat.widget.f_2.i("from", from, "to", "main_ui"));
                    }
                } else {
                    AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack",
                            androidx.appcompat.widget.f_2.i("from", "Launcher", "to", "main_ui"));
                }

                SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                // openTimes is the count before this launch, and that older value is what
                // fetchNeedShowTipType sees: the first launch passes 0 and stores 1.
                int openTimes = mainPrefs == null ? 0 : mainPrefs.getInt("open_upgrade_when_app_open_times", 0);
                SharedPreferences mainPrefs2 = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mainPrefs2 == null ? null : mainPrefs2.edit();
                if (editor != null) {
                    editor.putInt("open_upgrade_when_app_open_times", openTimes + 1);
                    editor.apply();
                }

                SizeThresholds thresholds = new SizeThresholds();
                Context applicationContext = getApplicationContext();
                int type = 0;
                // When checkNewVersion reports that it offered an update, type stays 0 and no tip
                // is chosen, so the update check outranks every tip.
                if (!checkNewVersion(applicationContext)) {
                    type = fetchNeedShowTipType(applicationContext, openTimes, thresholds);
                }

                LOG.debug("tipToShow: " + type);
                // Types -1 and 0 both mean no tip and only call safeCheckNewOS; 1 to 10 each open
                // one prompt, matching the values fetchNeedShowTipType returns.
                switch (type) {
                    case -1:
                        safeCheckNewOS(this);
                        break;
                    case 0:
                        safeCheckNewOS(this);
                        break;
                    case 1: {
                        Intent saleIntent = new Intent(this, ChristmasSaleActivity.class);
                        saleIntent.putExtra("intent_key_jump_from_notification", false);
                        startActivitySafely(this, saleIntent);
                        AnalyticsManager.getInstance().sendEvent("enter_christmas_sale_from_main", null);
                        break;
                    }
                    case 2:
                        showUpgradeActivity();
                        break;
                    case 3:
                        showSuggestRemoveAdsActivity();
                        break;
                    case 4:
                        showSuggestPostNotificationDialog();
                        break;
                    // The shortcut flag is cleared after the request, so fetchNeedShowTipType
                    // stops returning 5 while the flag stays false.
                    case 5: {
                        suggestAddAppShortcut();
                        SharedPreferences shortcutPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor shortcutEditor = shortcutPrefs == null ? null : shortcutPrefs.edit();
                        if (shortcutEditor != null) {
                            shortcutEditor.putBoolean("should_suggest_add_app_shortcut", false);
                            shortcutEditor.apply();
                        }
                        break;
                    }
                    case 6:
                        suggestObsoleteVersion();
                        break;
                    case 7:
                        suggestIgnoreBatteryOptimization();
                        break;
                    case 8:
                        suggestAddWidget();
                        break;
                    case 9:
                        suggestCleanNotification();
                        break;
                    case 10:
                        suggestEnableAppLock();
                        break;
                    default:
                        break;
                }

                // The chosen type, including -1 or 0, is stored as last_app_open_tip; storing a
                // no-tip value means the next random pick excludes none of the candidates 7 to 10.
                updateLastAppOpenTipType(type);
            }
        }

        // The helper is rebuilt on each creation and given the process-wide LicenseController,
        // whose client setup is started every time.
        LifecycleHelper helper = this.lifecycleHelper = new LifecycleHelper(this);
        // The controller is built from the first activity that gets here and then reused through
        // LicenseHolder.instance by later creations.
        if (LicenseHolder.instance == null) {
            synchronized (LicenseHolder.class) {
                if (LicenseHolder.instance == null) {
                    LicenseHolder.instance = new LicenseController(this);
                }
            }
        }
        (helper.licenseController = LicenseHolder.instance).client.startSetup();
        LifecycleHelper currentHelper = this.lifecycleHelper;
        ProLicenseManager.getInstance(currentHelper.context);
        LicenseController licenseController = currentHelper.licenseController;
        LicenseController.LOG.debug("==> checkLicenseIfNeeded");
        long refreshTime = System.currentTimeMillis();
        LicenseStore licenseStore = licenseController.licenseStore;
        Context licenseContext = licenseStore.context;
        // The refresh timestamp is written before the background thread is started, so it records
        // when this check was requested.
        licenseStore.prefs.putLong(refreshTime, licenseContext, "RefreshLicenseTimestamp");
        new Thread(new androidx.activity.a_2(licenseController, 19)).start();

        if (bundle == null) {
            PreferenceStore config = IoUtils.CONFIG;
            // launch_times in IoUtils.CONFIG counts every fresh creation, even when a router took
            // the intent, unlike open_upgrade_when_app_open_times, which is bumped only when no
            // router did.
            config.putInt(this, config.getInt(this, 0, "launch_times") + 1, "launch_times");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo vpnInfo;
            // 17 is ConnectivityManager.TYPE_VPN
            boolean useVpn = connectivityManager != null
                    && (vpnInfo = connectivityManager.getNetworkInfo(17)) != null
                    && vpnInfo.isConnected();
            params.put("use_vpn", useVpn);
            params.put("notification_permission", notificationManager.areNotificationsEnabled());
            // Usage access counts as granted only when getUsageAccessState returns 1; any other
            // state is reported as false.
            params.put("usage_access_permission", ActivityStarter.getUsageAccessState(this) == 1);
            params.put("sim_region", SystemProperties.getSimRegion(this));
            analytics.sendEvent("enter_main_page", params);

            // The flag defaults to true and is cleared once the event is sent or once more than
            // two days have passed since install, so the check stops in both cases.
            if (config.getBoolean(this, "need_report_retention_day_1", true)) {
                if (System.currentTimeMillis() - IoUtils.getInstallTime(this) > 172800000L) {
                    config.putBoolean(this, "need_report_retention_day_1", false);
                } else {
                    long installTime = IoUtils.getInstallTime(this);
                    long now = System.currentTimeMillis();
                    boolean isRetentionDay1 = false;
                    // Opens less than 8 hours (28800000 ms) after install are never counted, even
                    // when they fall in the next day bucket.
                    if (now - installTime >= 28800000L) {
                        // Both times are divided into 24-hour buckets counted from a fixed base
                        // set on a calendar in the default time zone, and the event fires when now
                        // lies exactly one bucket after install. Example: install 10.5 days after
                        // the base (bucket 10) and now 11.2 days after (bucket 11) give 11 - 10 =
                        // 1.
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        calendar.set(2021, 1, 1);
                        long baseTime = calendar.getTimeInMillis();
                        isRetentionDay1 = (now - baseTime) / 86400000L - (installTime - baseTime) / 86400000L == 1L;
                    }
                    if (isRetentionDay1) {
                        AnalyticsManager.getInstance().sendEvent("retention_day_1", null);
                        config.putBoolean(this, "need_report_retention_day_1", false);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clears the same indicator as onResume before the base class tears down.
        TipIndicator.clearIndicator(this);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean toJump = JumpIntentRouter.handleJumpIntent(this, intent)
                || AliasIntentRouter.tryJumpToTarget(this, intent)
                || DeepLinkRouter.handleDeepLink(this, intent)
                || LaunchIntentRouter.handleIntent(this, intent);

        LOG.debug("==> onNewIntent, toJump: " + toJump);
        if (!toJump) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase("launch_action")) {
                    String from = intent.getStringExtra("from");
                    AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack",
                            androidx.appcompat.widget.f_2.i("from", from, "to", "main_ui"));
                }
            } else {
                AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack",
                        androidx.appcompat.widget.f_2.i("from", "Launcher", "to", "main_ui"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 258) {
            boolean notificationsEnabled = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                    .areNotificationsEnabled();
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("result", notificationsEnabled ? "success" : "failed");
            params.put("from", "MainUI");
            analytics.sendEvent("PER_PostNotification", params);
            suggestAddAppShortcutIfNeed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TipIndicator.clearIndicator(this);
    }

    @Override
    public final void onStop() {
        LifecycleHelper helper = this.lifecycleHelper;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(helper);
        super.onStop();
    }

    /**
     * Returns true only when UpdateController.showUpdateIfNeeded returned true during this call.
     * False covers missing version info, a device below info.minSdkVersion, or a Daily check that
     * already ran within the last 24 hours.
     */
    private boolean checkNewVersion(Context context) {
        UpdateController controller = UpdateController.getInstance();
        UpdateController.Callback updateCallback = controller.callback;
        // UpdateController must have its callback set before this runs; otherwise onCreate fails
        // with this exception.
        if (updateCallback == null) {
            throw new IllegalStateException("Not inited");
        }
        String message = StringFormatter.concat("Check new version. Current version: ",
                AppUtils.getVersionName(((AppUpdateSetup.Callback) updateCallback).getContext()));
        Logger2 updateLog = UpdateController.LOG;
        updateLog.debug(message);
        UpdateController.VersionInfo info = UpdateController.getLatestVersionInfo();
        if (info == null) {
            // With no cached version info there is nothing to offer, so onCreate goes on to choose
            // a tip.
            return false;
        }
        // Devices below info.minSdkVersion skip the update check, so no update is reported there.
        if (Build.VERSION.SDK_INT < info.minSdkVersion) {
            updateLog.debug("Current support min android version code is " + info.minSdkVersion + ", skip check update.");
            return false;
        }
        PreferenceStore updatePrefs = controller.preferences;
        // Any frequency other than Daily, Launch included, records the check time and asks the
        // controller on every fresh launch.
        if (!"Daily".equalsIgnoreCase(info.checkFrequency)) {
            updatePrefs.putLong(System.currentTimeMillis(), context, "LastCheckTime");
            return "Launch".equalsIgnoreCase(info.checkFrequency) ? controller.showUpdateIfNeeded(info) : controller.showUpdateIfNeeded(info);
        }
        // For Daily, a stored -1 (never checked), a gap over 86400000 ms (24 h) or a negative gap
        // from a clock moved back all allow a new check. Example: a check 30 h ago rewrites the
        // time and asks the controller; one 10 h ago returns false without asking.
        long lastCheckTime = updatePrefs.getLong(-1L, context, "LastCheckTime");
        long elapsed = System.currentTimeMillis() - lastCheckTime;
        if (lastCheckTime <= 0L || elapsed > 86400000L || elapsed < 0L) {
            updatePrefs.putLong(System.currentTimeMillis(), context, "LastCheckTime");
            return controller.showUpdateIfNeeded(info);
        }
        return false;
    }

    /**
     * Picks a tip by fixed priority: notification permission (4), then for non-pro users sale (1),
     * upgrade (2) and remove ads (3), then shortcut (5), then obsolete version (6). Only if none
     * applies does it draw at random among the eligible tips 7 to 10, skipping the last one shown;
     * -1 means nothing to show.
     */
    private int fetchNeedShowTipType(Context context, int openTimes, SizeThresholds thresholds) {
        boolean notificationsEnabled = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .areNotificationsEnabled();
        // Without notifications the prompt comes on every other launch: openTimes 0, 2 and 4
        // return 4, while odd counts fall through to the other tips.
        if (!notificationsEnabled && openTimes % 2 == 0) {
            return 4;
        }

        int result = -1;
        if (!LicenseStatusHandler.isPro(context)) {
            // Both values are whole days since the epoch in UTC. The sale qualifies when today is
            // later than the day of last_show_christmas_sale_time; with nothing stored that day is
            // 0, so it qualifies whenever the remote flag is on.
            long currentDays = System.currentTimeMillis() / 86400000L;
            SharedPreferences mainPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            long lastShowChristmasSaleTime = mainPreference == null ? 0L
                    : mainPreference.getLong("last_show_christmas_sale_time", 0L);
            long lastShowTimeDays = lastShowChristmasSaleTime / 86400000L;
            boolean isChristmasSaleEnabled = RemoteConfig.getInstance().getBoolean("app", "IsChristmasSaleEnabled", false);

            if (isChristmasSaleEnabled && currentDays > lastShowTimeDays) {
                result = 1;
            } else if (thresholds.sizeThresholds.contains(openTimes)) {
                result = 2;
            } else if (openTimes >= 4) {
                SharedPreferences removeAdsPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                boolean shouldShowSuggestRemoveAds = removeAdsPreference == null ? true
                        : removeAdsPreference.getBoolean("should_show_suggest_remove_ads", true);
                if (shouldShowSuggestRemoveAds) {
                    result = 3;
                }
            }
        }

        // A pro user, or a non-pro user with none of 1 to 3 eligible, reaches the shortcut check
        // with result still -1.
        if (result != -1) {
            return result;
        }

        SharedPreferences shortcutPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean shouldSuggestAddAppShortcut = shortcutPreference == null ? true
                : shortcutPreference.getBoolean("should_suggest_add_app_shortcut", true);
        // The flag defaults to true, so a first launch with notifications enabled and no paid
        // prompt returns 5.
        if (shouldSuggestAddAppShortcut) {
            return 5;
        }

        boolean shouldShowObsoleteVersionDialog = false;
        // The obsolete-version dialog qualifies while SystemProperties flags the installed version
        // against the configured latest version name and the dialog has been shown fewer than 3
        // times; the fragment's onStart writes that count.
        if (SystemProperties.isObsoleteVersion(context, ApplicationDelegateManager.instance.config.latestVersionName)) {
            SharedPreferences obsoletePreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            int hasShownObsoleteVersionDialogTimes = obsoletePreference == null ? 0
                    : obsoletePreference.getInt("has_shown_obsolete_version_dialog_times", 0);
            if (hasShownObsoleteVersionDialogTimes < 3) {
                shouldShowObsoleteVersionDialog = true;
            }
        }
        if (shouldShowObsoleteVersionDialog) {
            return 6;
        }

        // The remaining tips are collected and one of them is picked at random
        ArrayList<Integer> tipCandidates = new ArrayList<>();

        SharedPreferences batteryPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int hasShownIgnoreBatteryOptimizationTimes = batteryPreference == null ? 0
                : batteryPreference.getInt("has_shown_ignore_battery_optimization_times", 0);
        // Tip 7 stays eligible for up to 5 showings and only while the app is not ignoring battery
        // optimizations.
        if (hasShownIgnoreBatteryOptimizationTimes < 5 && !ActivityStarter.isIgnoringBatteryOptimizations(context)) {
            add(7, tipCandidates);
        }

        boolean needAddWidget = false;
        SharedPreferences widgetPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int hasShownAddWidgetDialogTimes = widgetPreference == null ? 0
                : widgetPreference.getInt("has_shown_add_widget_dialog_times", 0);
        // Tip 8 needs fewer than 3 earlier suggestions and no placed instance of
        // BatteryInfoWidgetProvider; AppWidgetManager is only queried when the count allows it.
        if (hasShownAddWidgetDialogTimes < 3) {
            int widgetCount = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, BatteryInfoWidgetProvider.class)).length;
            if (widgetCount == 0) {
                needAddWidget = true;
            }
        }
        if (needAddWidget) {
            add(8, tipCandidates);
        }

        SharedPreferences telsaRaPreference = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        boolean shouldAutoGuideTelsaRa = telsaRaPreference == null ? true
                : telsaRaPreference.getBoolean("should_auto_guide_notification_clean", true);
        // Tip 9 needs the auto-guide flag still true and either TelsaRaManager reporting it
        // disabled or isPlacement5Ready returning false.
        if (shouldAutoGuideTelsaRa && (!TelsaRaManager.getInstance(context).isTelsaRaEnabled()
                || !AdUnlockHelper.isPlacement5Ready(context))) {
            add(9, tipCandidates);
        }

        boolean needEnableAppLock = false;
        SharedPreferences appLockPromptPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean notShownEnablePromptForAppLock = appLockPromptPreference == null ? true
                : !appLockPromptPreference.getBoolean("has_shown_enable_prompt_for_applock", false);
        // Tip 10 needs the app-lock prompt never shown and the inited value in the app_lock
        // preferences still false.
        if (notShownEnablePromptForAppLock) {
            SharedPreferences appLockPreference = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            boolean isInited = appLockPreference != null ? appLockPreference.getBoolean("inited", false) : false;
            if (!isInited) {
                needEnableAppLock = true;
            }
        }
        if (needEnableAppLock) {
            add(10, tipCandidates);
        }

        // Get last tip type to avoid same tip show consecutively
        SharedPreferences lastTipPreference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int lastAppOpenTip = lastTipPreference == null ? -1 : lastTipPreference.getInt("last_app_open_tip", -1);

        // A single candidate equal to the last tip is shown again
        if (tipCandidates.size() == 1 && tipCandidates.get(0) == lastAppOpenTip) {
            return lastAppOpenTip;
        }

        // Exclude last tip type
        ArrayList<Integer> tips = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(tipCandidates)) {
            // tip is an Integer and lastAppOpenTip an int, so != unboxes and compares values, as
            // the single-candidate check above does. Example: candidates [7, 9] with last tip 7
            // leave [9], so 9 is returned.
            for (Integer tip : tipCandidates) {
                if (tip != lastAppOpenTip) {
                    tips.add(tip);
                }
            }
        }

        // Chose random one
        if (tips.isEmpty()) {
            result = -1;
        } else {
            // Each remaining candidate is equally likely; an empty list means no tip from 7 to 10
            // qualified.
            result = tips.get(new Random().nextInt(tips.size()));
        }
        return result;
    }

    /**
     * Persists this launch's tip so the next fetchNeedShowTipType can leave it out of the random
     * draw.
     */
    private void updateLastAppOpenTipType(int type) {
        SharedPreferences mainPrefs = this.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs == null ? null : mainPrefs.edit();
        if (editor != null) {
            editor.putInt("last_app_open_tip", type);
            editor.apply();
        }
    }

    /**
     * Appends tip, ignoring a null list.
     */
    private static void add(int tip, ArrayList<Integer> tips) {
        if (tips != null) {
            tips.add(tip);
        }
    }

    /**
     * Requests a home-screen shortcut that opens LandingActivity with action launch_action and
     * from set to Shortcut. On API 26 and later it goes through ShortcutManagerCompat and does
     * nothing if the launcher cannot pin; on older versions it sends the legacy install-shortcut
     * broadcast with duplicate set to true.
     */
    public final void suggestAddAppShortcut() {
        LOG.debug("suggestAddAppShortcut");
        String label = getString(R.string.app_name_label);
        if (Build.VERSION.SDK_INT >= 26) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                Intent intent = new Intent(this, LandingActivity.class);
                intent.setAction("launch_action");
                intent.putExtra("from", "Shortcut");
                // The PendingIntent targets ShortcutUtil.ShortcutReceiver as the pin callback; a
                // random request code makes a clash with another PendingIntent for the same
                // receiver unlikely.
                ShortcutManagerCompat.requestPinShortcut(this,
                        new ShortcutInfoCompat.Builder(this, "shortcut://main_ui")
                                .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher)).setShortLabel(label)
                                .setIntent(intent).build(),
                        PendingIntent.getBroadcast(this, new Random().nextInt(),
                                new Intent(this, ShortcutUtil.ShortcutReceiver.class), 201326592).getIntentSender());
            }
        } else {
            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra("duplicate", true);
            intent.putExtra("android.intent.extra.shortcut.NAME", label);
            intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
            Intent launchIntent = new Intent(this, LandingActivity.class);
            launchIntent.setAction("launch_action");
            launchIntent.putExtra("from", "Shortcut");
            intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
            sendBroadcast(intent);
        }
    }

    /**
     * Clears the flag before requesting, so repeated calls do nothing while it stays false and tip
     * 5 is no longer chosen; with no stored flag the default true lets the suggestion run.
     */
    public final void suggestAddAppShortcutIfNeed() {
        SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean shouldSuggest = mainPrefs != null ? mainPrefs.getBoolean("should_suggest_add_app_shortcut", true) : true;
        if (shouldSuggest) {
            SharedPreferences mainPrefs2 = getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs2 == null ? null : mainPrefs2.edit();
            if (editor != null) {
                editor.putBoolean("should_suggest_add_app_shortcut", false);
                editor.apply();
            }
            suggestAddAppShortcut();
        }
    }

    /**
     * Counts a widget suggestion whichever route is taken, and that count caps tip 8 at 3. On API
     * 26+ with pinning supported, the provider and a broadcast PendingIntent for
     * AddWidgetBroadcastReceiver, carrying type battery_info_widget, go to c_2.o; otherwise
     * SuggestAddWidgetDialogFragment is used.
     */
    private void suggestAddWidget() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= 26 && appWidgetManager.isRequestPinAppWidgetSupported()) {
            AppWidgetManager pinWidgetManager = AppWidgetManager.getInstance(this);
            Intent intent = new Intent(this, AddWidgetBroadcastReceiver.class);
            intent.putExtra("type", "battery_info_widget");
            androidx.core.widget.c_2.o(pinWidgetManager, new ComponentName(this, BatteryInfoWidgetProvider.class),
                    PendingIntent.getBroadcast(this, new Random().nextInt(), intent, 201326592));
        } else {
            SuggestAddWidgetDialogFragment dialog = new SuggestAddWidgetDialogFragment();
            dialog.setCancelable(false);
            dialog.U(this, "SuggestAddWidgetDialogFragment");
        }

        SharedPreferences mainPrefs = this.getSharedPreferences("main", Context.MODE_PRIVATE);
        int shownTimes = mainPrefs == null ? 0 : mainPrefs.getInt("has_shown_add_widget_dialog_times", 0);
        shownTimes++;
        SharedPreferences mainPrefs2 = this.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs2 == null ? null : mainPrefs2.edit();
        if (editor != null) {
            editor.putInt("has_shown_add_widget_dialog_times", shownTimes);
            editor.apply();
        }
    }

    /**
     * Passes the configured latest version name to the fragment through its public field before
     * handing it to U.
     */
    private void suggestObsoleteVersion() {
        String versionName = ApplicationDelegateManager.instance.config.latestVersionName;
        SuggestObsoleteVersionDialogFragment dialog = new SuggestObsoleteVersionDialogFragment();
        dialog.versionName = versionName;
        dialog.setCancelable(false);
        dialog.U(this, "SuggestObsoleteVersionDialogFragment");
    }

    /**
     * Sets has_shown_enable_prompt_for_applock right after the prompt, which keeps tip 10 out of
     * later candidate lists.
     */
    private void suggestEnableAppLock() {
        AppLockHelper.getInstance(this);
        AppLockHelper.showEnablePrompt(this);
        SharedPreferences mainPrefs = this.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs == null ? null : mainPrefs.edit();
        if (editor != null) {
            editor.putBoolean("has_shown_enable_prompt_for_applock", true);
            editor.apply();
        }
    }

    /**
     * The showing count that limits tip 7 to 5 is written by the fragment's onStart, not here.
     */
    private void suggestIgnoreBatteryOptimization() {
        SuggestIgnoreBatteryOptimizationDialogFragment dialog = new SuggestIgnoreBatteryOptimizationDialogFragment();
        dialog.setCancelable(false);
        dialog.U(this, "SuggestIgnoreBatteryOptimizationDialogFragment");
    }

    /**
     * Opens the guide screen and clears should_auto_guide_notification_clean, which keeps tip 9
     * out of later candidate lists.
     */
    private void suggestCleanNotification() {
        startActivitySafely(this, new Intent(this, TelsaRaGuideActivity.class));
        SharedPreferences telsaRaPrefs = this.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = telsaRaPrefs == null ? null : telsaRaPrefs.edit();
        if (editor != null) {
            editor.putBoolean("should_auto_guide_notification_clean", false);
            editor.apply();
        }
    }

    private void showSuggestPostNotificationDialog() {
        SuggestPostNotificationDialogFragment dialog = new SuggestPostNotificationDialogFragment();
        dialog.setCancelable(false);
        dialog.U(this, "SuggestPostNotificationDialogFragment");
    }

    private void showUpgradeActivity() {
        AppLicenseUpgradeActivity.start(this, "AppOpen");
    }

    /**
     * overridePendingTransition(0, 0) is called before starting the activity; this method leaves
     * should_show_suggest_remove_ads unchanged.
     */
    private void showSuggestRemoveAdsActivity() {
        Intent intent = new Intent(this, SuggestRemoveAdsActivity.class);
        overridePendingTransition(0, 0);
        startActivitySafely(this, intent);
    }

    /**
     * Runs for the no-tip types -1 and 0, passing the context to
     * UpdateController.clearUpdateInfoIfUpdated.
     */
    private void safeCheckNewOS(Context context) {
        UpdateController.getInstance();
        UpdateController.clearUpdateInfoIfUpdated(context);
    }

    /**
     * Does nothing for a null intent; the log line is written before that check, so it appears
     * even then.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Dialog for tip 4, shown when notifications are disabled; its try button and close icon get
     * ActionClickListener and PositionClickListener, and onStart fixes the window width.
     */
    public static class SuggestPostNotificationDialogFragment
            extends com.welvelix.common.ui.dialog.c_2.b<MainActivity2> {

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View contentView = View.inflate(getContext(), R.layout.dialog_suggest_post_notification, null);

            View tryButton = contentView.findViewById(R.id.btn_try);
            tryButton.setOnClickListener(new ActionClickListener(this, 24));

            View closeView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeView.setOnClickListener(new PositionClickListener(this, 20));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(contentView).create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                // The window is the screen width minus 30 dp on each side, with wrap-content
                // height. Example: a 1080 px screen at 3 px per dp gives 1080 - 2 × 90 = 900 px.
                // The transparent window background lets the layout's own background show.
                int dialogStyleMargin = DensityUtils.dpToPx(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(getContext()).x - dialogStyleMargin * 2, -2);
            }
        }
    }

    /**
     * Dialog for tip 6; suggestObsoleteVersion sets versionName before handing it off, and onStart
     * counts its showings.
     */
    public static class SuggestObsoleteVersionDialogFragment
            extends com.welvelix.common.ui.dialog.c_2.b<MainActivity2> {
        public String versionName;

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View contentView = View.inflate(getContext(), R.layout.dialog_suggest_obsolete_version, null);
            View enableButton = contentView.findViewById(R.id.btn_enable);
            enableButton.setOnClickListener(new DialogClickListener(this, 14));
            View closeView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeView.setOnClickListener(new ClickActionListener(this, 14));
            com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getContext());
            builder.y = 8;
            builder.x = contentView;
            return builder.a();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            Context countContext = getContext();
            // Each onStart, including a return from the background, adds one to the count read
            // from IoUtils.CONFIG and writes it to the main preferences, where
            // fetchNeedShowTipType checks it against 3.
            int shownTimes = IoUtils.CONFIG.getInt(countContext, 0, "has_shown_obsolete_version_dialog_times") + 1;
            SharedPreferences mainPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs == null ? null : mainPrefs.edit();
            if (editor != null) {
                editor.putInt("has_shown_obsolete_version_dialog_times", shownTimes);
                editor.apply();
            }
        }
    }

    /**
     * Dialog for tip 7; besides sizing its window like the other dialogs, onStart counts showings
     * for the limit of 5 in fetchNeedShowTipType.
     */
    public static class SuggestIgnoreBatteryOptimizationDialogFragment
            extends com.welvelix.common.ui.dialog.c_2.b<MainActivity2> {

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View contentView = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);
            View enableButton = contentView.findViewById(R.id.btn_enable);
            enableButton.setOnClickListener(new ActivityClickListener(this, 24));
            View closeView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeView.setOnClickListener(new com.facebook.login.d_2(this, 21));
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(contentView).create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                int dialogStyleMargin = DensityUtils.dpToPx(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(getContext()).x - dialogStyleMargin * 2, -2);
            }
            Context context = getContext();
            SharedPreferences mainPrefs = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            // The count rises on every onStart, so bringing the dialog back to the foreground also
            // counts toward the limit of 5.
            int shownTimes = mainPrefs == null ? 0 : mainPrefs.getInt("has_shown_ignore_battery_optimization_times", 0);
            shownTimes++;
            SharedPreferences mainPrefs2 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs2 == null ? null : mainPrefs2.edit();
            if (editor != null) {
                editor.putInt("has_shown_ignore_battery_optimization_times", shownTimes);
                editor.apply();
            }
        }
    }

    /**
     * Fallback dialog for tip 8 when widget pinning is unavailable; suggestAddWidget already
     * counts the showing, so this fragment only builds and sizes the dialog.
     */
    public static class SuggestAddWidgetDialogFragment
            extends com.welvelix.common.ui.dialog.c_2.b<MainActivity2> {

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View contentView = View.inflate(getContext(), R.layout.dialog_suggest_add_widget, null);
            View tryButton = contentView.findViewById(R.id.btn_try);
            tryButton.setOnClickListener(new PositionClickListener(this, 19));
            View closeView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeView.setOnClickListener(new h0_2(this, 20));
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(contentView).create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                int dialogStyleMargin = DensityUtils.dpToPx(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(getContext()).x - dialogStyleMargin * 2, -2);
            }
        }
    }

    /**
     * Exit reminder built from the exit_reminder_type argument set in onBackPressed. It sets up an
     * ad area for non-pro users, records analytics and the show time, and passes the reminder type
     * to its button listeners.
     */
    public static class ExitReminderDialogFragment
            extends com.welvelix.common.ui.dialog.c_2.b<MainActivity2> {
        public static final int initialValue = 0;
        /**
         * Value returned when NativeAdCallback is registered in onCreateDialog; onDestroy calls
         * destroy on it and clears it.
         */
        public com.velvotra.core.d_2.d_3 adHandle;

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View contentView = View.inflate(getContext(), R.layout.dialog_exit_reminder, null);

            RelativeLayout adPlaceholderLayout = (RelativeLayout) contentView.findViewById(R.id.v_ad_placeholder);
            // Pro users get the ad placeholder hidden; NativeAdCallback below receives both
            // layouts either way.
            if (LicenseStatusHandler.isPro(getContext())) {
                adPlaceholderLayout.setVisibility(View.GONE);
            } else {
                adPlaceholderLayout.setVisibility(View.VISIBLE);
            }

            LinearLayout adContainerView = (LinearLayout) contentView.findViewById(R.id.ll_ad_container);
            adHandle = com.velvotra.core.d_2.b().e(new NativeAdCallback(this, adPlaceholderLayout, adContainerView));

            String title = null;
            int resId = 0;
            int summaryResId = 0;

            Bundle args = getArguments();
            // The arguments are read without a null check, so the fragment must be created with
            // the Bundle that onBackPressed supplies, which holds only the eight types handled
            // below.
            int exitReminderType = args.getInt("exit_reminder_type");
            if (exitReminderType == 3) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_junk_clean));
                resId = R.drawable.img_vector_exit_dialog_junk_clean;
                summaryResId = R.string.dialog_msg_app_exit_reminder_junk_clean;
            } else if (exitReminderType == 4) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_antivirus));
                resId = R.drawable.img_vector_exit_dialog_antivirus;
                summaryResId = R.string.dialog_msg_app_exit_reminder_antivirus;
            } else if (exitReminderType == 7) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_network_traffic));
                resId = R.drawable.img_vector_exit_dialog_network_traffic;
                summaryResId = R.string.dialog_msg_app_exit_reminder_network_traffic;
            } else if (exitReminderType == 6) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_wifi_security));
                resId = R.drawable.img_vector_exit_dialog_wifi_security;
                summaryResId = R.string.dialog_msg_app_exit_reminder_wifi_security;
            } else if (exitReminderType == 9) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_battery_info));
                resId = R.drawable.img_vector_exit_dialog_battery_info;
                summaryResId = R.string.dialog_msg_app_exit_reminder_battery_info;
            } else if (exitReminderType == 10) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_recent_apps));
                resId = R.drawable.img_vector_exit_dialog_recent_apps;
                summaryResId = R.string.desc_recent_apps;
            } else if (exitReminderType == 11) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_photo_compress));
                resId = R.drawable.img_vector_exit_dialog_photo_compress;
                summaryResId = R.string.desc_photo_compress_recommend;
            } else if (exitReminderType == 12) {
                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_video_compress));
                resId = R.drawable.img_vector_exit_dialog_video_compress;
                summaryResId = R.string.desc_video_compress;
            }

            // FeatureNames.featureName turns the numeric type into the string sent with
            // OTH_ShowExitReminder.
            FeatureNames.getInstance();
            String exitReminderTypeStr = FeatureNames.featureName(exitReminderType);

            AnalyticsManager analytics = AnalyticsManager.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("exit_reminder_type", exitReminderTypeStr);
            analytics.sendEvent("OTH_ShowExitReminder", params);

            // Each showing clears should_care_time_to_show_exit_reminder and stores the wall-clock
            // time as last_time_show_exit_reminder in the main preferences.
            SharedPreferences mainPref = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPref == null ? null : mainPref.edit();
            if (editor != null) {
                editor.putBoolean("should_care_time_to_show_exit_reminder", false);
                editor.apply();
            }
            Context activity = getActivity();
            long nowTimestamp = System.currentTimeMillis();
            SharedPreferences mainPref2 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = mainPref2 == null ? null : mainPref2.edit();
            if (editor2 != null) {
                editor2.putLong("last_time_show_exit_reminder", nowTimestamp);
                editor2.apply();
            }

            ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_image);
            imageView.setImageResource(resId);
            TextView exitTextView = (TextView) contentView.findViewById(R.id.btn_exit);
            TextView tryNowTextView = (TextView) contentView.findViewById(R.id.btn_try_now);
            TextView warningTextView = (TextView) contentView.findViewById(R.id.tv_warning);
            View closeView = contentView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            warningTextView.setText(title);
            TextView warningDetailsTextView = (TextView) contentView.findViewById(R.id.tv_warning_details);
            warningDetailsTextView.setText(getString(summaryResId));
            closeView.setOnClickListener(new com.facebook.login.d_2(this, 20));
            // Both buttons receive the reminder type, with 0 for try now and 1 for exit as their
            // last argument.
            tryNowTextView.setOnClickListener(new ClickRouter(this, exitReminderType, 0));
            exitTextView.setOnClickListener(new ExitClickListener(this, exitReminderType, 1));

            Dialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(contentView)
                    .create();
            // The key listener receives the content view as well as the fragment.
            dialog.setOnKeyListener(new ShakeOnBackKeyListener(this, contentView));
            return dialog;
        }

        @Override
        public final void onDestroy() {
            com.velvotra.core.d_2.g_2 handle = adHandle;
            if (handle != null) {
                handle.destroy();
                adHandle = null;
            }
            super.onDestroy();
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Same sizing as the other dialogs: screen width minus 30 dp per side, wrap-content
            // height, transparent window background.
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                int dialogStyleMargin = DensityUtils.dpToPx(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(getContext()).x - dialogStyleMargin * 2, -2);
            }
        }
    }
}
