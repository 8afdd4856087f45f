/*
 * Routes a feature key, compared case-insensitively, to the screen for that feature. Most keys
 * pass the calling activity and a target activity class to f_2.m. A few keys read extras from the
 * bundle and build their own Intent, which is started through one of the two logging wrappers at
 * the end of the class. The method returns true once it has started something and false for an
 * unknown key or when a key's required extras are missing. The wrappers skip a null Intent and
 * otherwise start it on the given activity or context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

import applock.AppLockManager;
import java.io.File;
import logging.Logger2;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.junkclean.ui.activity.CleanCommonDialogActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class FeatureRouter {
    public static final Logger2 logger = Logger2.forClass(FeatureRouter.class);
    public static boolean routeFeature(Activity fromActivity, String toFeature, Bundle extra) {
        // Every call is logged with its key, including keys that turn out to be unknown.
        logger.debug("==> routeFeature, toFeature: " + toFeature);
        // launch to features
        if ("junk_clean".equalsIgnoreCase(toFeature)) {
            // A null bundle behaves like a missing path and leads to the plain junk scan below.
            String apkPath = extra == null ? null : extra.getString("apk_path");
            // The path comes in through an exported screen: only the APK the left-APK reminder recorded is deleted, once.
            SharedPreferences reminders = fromActivity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            // The recorded path is compared with equals, so a different spelling of the same file
            // does not match and falls through to the scan.
            if (!TextUtils.isEmpty(apkPath) && apkPath.equals(reminders.getString("left_apk_path", null))) {
                // apply updates the in-memory preferences at once, so a repeat request with the
                // same path in this process already fails the match above.
                reminders.edit().remove("left_apk_path").apply();
                // The clean dialog is started whether or not the delete succeeds.
                new File(apkPath).delete();
                Intent intent = new Intent(fromActivity, CleanCommonDialogActivity.class);
                intent.setAction("action_clean_apk");
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(fromActivity, intent);
                return true;
            }
            // Reached when no path is given or it does not match the recorded one.
            androidx.appcompat.widget.f_2.m(fromActivity, PrepareScanJunkActivity.class);
            return true;
        } else if ("notification_cleaner".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, TelsaRaMainActivity.class);
            return true;
        } else if ("app_lock".equalsIgnoreCase(toFeature)) {
            // App lock has its own entry point on AppLockManager instead of a fixed activity
            // class.
            AppLockManager.getInstance(fromActivity).openAppLock(fromActivity);
            return true;
        } else if ("toolbar".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, ToolbarSettingActivity.class);
            return true;
        } else if ("game_assistant".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, SelmeMexMainActivity.class);
            return true;
        }  else if ("similar_photos".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, SimilarPhotoMainActivity.class);
            return true;
        } else if ("wifi_security".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, WifiSecurityMainActivity.class);
            return true;
        } else if ("app_diary".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, AppDiaryActivity.class);
            return true;
        } else if ("clipboard_manager".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, ClipboardManagerActivity.class);
            return true;
        } else if ("antivirus".equalsIgnoreCase(toFeature)) {
            // With no bundle or an empty package name the general virus scan screen opens.
            if (extra == null || TextUtils.isEmpty(extra.getString("avsa://package_name"))) {
                androidx.appcompat.widget.f_2.m(fromActivity, PrepareScanVirusActivity.class);
                return true;
            }
            String packageName = extra.getString("avsa://package_name");
            if (!TextUtils.isEmpty(packageName)) {
                // A named package opens the per-app antivirus screen, with the package passed on
                // under the same key it arrived with.
                Intent intent = new Intent(fromActivity, AntivirusAppsActivity.class);
                intent.putExtra("avsa://package_name", packageName);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(fromActivity, intent);
                return true;
            }
        } else if ("virus_db_update".equalsIgnoreCase(toFeature)) {
            // Fixed-screen keys here and below each pass one target class to f_2.m and return
            // true.
            androidx.appcompat.widget.f_2.m(fromActivity, ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity.class);
            return true;
        } else if ("torch".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, TorchActivity.class);
            return true;
        } else if ("secure_browser".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, WebBrowserActivity.class);
            return true;
        } else if ("app_manager".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, AppManagerActivity.class);
            return true;
        } else if ("big_files".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, ScanElviFenActivity.class);
            return true;
        } else if ("christmas_sale".equalsIgnoreCase(toFeature)) {
            // The extra tells the sale screen the launch came from a notification.
            Intent intent = new Intent(fromActivity, ChristmasSaleActivity.class);
            intent.putExtra("intent_key_jump_from_notification", true);
            if (!(fromActivity instanceof Activity)) {
                intent.addFlags(268435456);
            }
            // Started through the Context wrapper rather than the Activity one used by the other
            // branches.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(fromActivity, intent);
            return true;
        } else if ("network_traffic".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, NetworkTrafficMainActivity.class);
            return true;
        } else if ("device_status".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, DeviceStatusActivity.class);
            return true;
        } else if ("permission_manager".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, PermissionManagerMainActivity.class);
            return true;
        } else if ("whatsapp_cleaner".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, WhatsAppCleanerMainActivity.class);
            return true;
        } else if ("duplicate_files_cleaner".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, DuplicateFilesMainActivity.class);
            return true;
        } else if ("screenshot_clean".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, ScreenshotMainActivity.class);
            return true;
        } else if ("empty_folder_cleaner".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, EmptyFolderMainActivity.class);
            return true;
        } else if ("battery_info".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, BatteryInfoMainActivity.class);
            return true;
        } else if ("network_speed_test".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, PrepareNetworkSpeedTestActivity.class);
            return true;
        } else if ("recent_apps".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, RecentAppMainActivity.class);
            return true;
        } else if ("news".equalsIgnoreCase(toFeature) && extra != null) {
            String channelName = extra.getString("news://news_title");
            // The key strings must stay exactly as written, since the sender uses the same
            // literals.
            String url = extra.getString("news://contnet_url");
            String trackingId = extra.getString("news://tracking_id");
            // A missing flag reads as false.
            boolean isDelayed = extra.getBoolean("news://is_delayed");
            // A URL and a tracking id are required, while the title may be null; if either is
            // empty the method returns false.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(trackingId)) {
                NewsActivity.start(fromActivity, url, trackingId, channelName, isDelayed);
                return true;
            }
        } else if ("photo_compress".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, JalriViaWelcomeActivity.class);
            return true;
        } else if ("video_compress".equalsIgnoreCase(toFeature)) {
            androidx.appcompat.widget.f_2.m(fromActivity, VideoListActivity.class);
            return true;
        }
        // Reached for unknown keys and for the antivirus and news cases whose extras fail their
        // checks.
        return false;
    }

    /**
     * Logs the call signature, then starts the Intent on the activity; a null Intent is dropped
     * without any launch.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity wrapper, but starts the Intent through a plain Context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
