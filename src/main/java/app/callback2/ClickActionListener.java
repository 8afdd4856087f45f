/*
 * Serves as one click handler shared by many screens, with the integer kind selecting the branch.
 * Each branch casts the stored target to the type it expects, then closes a screen, dismisses a
 * dialog, changes a mode or sort, or starts another activity. A kind paired with the wrong target
 * type throws a ClassCastException. Launches go through startActivitySafely, which logs, ignores a
 * null intent, and otherwise calls startActivity directly.
 */
package app.callback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.i_2;
import androidx.core.widget.b;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Player;

import app.jalrivia.ui.JalriViaGalleryFragment;
import app.renlalin.ui.RecentAppFragment;
import app.renlalin.ui.RecentAppLaunchFragment;
import app.statistics.StatisticsDurationDialogFragment;
import app.ui.dialog.ScreenshotViewerDialog;
import app.util.CollectionUtils2;

import com.inmobi.media.j6_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import main.ui.MainActivity2;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.junkclean.ui.activity.MireRiaDeveloperActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AboutActivity;
import ora.lib.main.ui.activity.AppLicenseUpgradeActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.networktraffic.ui.view.SegmentControl;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Values 0 through 28 each have their own case; any other value falls to the video-player
     * toggle.
     */
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Passes the target and the clicked view unchanged to a static helper.
                j6_2.a((j6_2) target, v);
                return;
            case 1:
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                // The helper runs on a new thread that holds the activity, so finish() below is
                // called without waiting for it.
                new Thread(new b(activity, 21)).start();
                activity.finish();
                return;
            case 2:
                AppDiarySettingsActivity diarySettingsActivity = ((AppDiarySettingsActivity) target);

                diarySettingsActivity.finish();

                return;
            case 3:
                AppLockMainActivity.GrantFloatWindowDialogFragment fragment = (AppLockMainActivity.GrantFloatWindowDialogFragment) target;
                // The host activity is looked up at click time and handed to dismissSafely.
                fragment.dismissSafely(fragment.getActivity());
                return;
            case 4:
                BreakInAlertListActivity alert = (BreakInAlertListActivity) target;
                alert.setEditMode(false);
                return;
            case 5:
                ((AppManagerActivity) target).titleBar.g(TitleBar.j_2.View);
                return;
            case 6:
                BatteryInfoMainActivity bt = ((BatteryInfoMainActivity) target);
                Intent intent = new Intent(bt, RecentAppMainActivity.class);
                // Opens the recent-apps screen; this activity is not finished, so Back returns to
                // it.
                startActivitySafely(bt, intent);

                return;
            case 7:
                ScanElviFenActivity bigfileactivity = (ScanElviFenActivity) target;
                bigfileactivity.finish();
                return;
            case 8:
                EmptyFolderSettingsActivity.EmptyFolderSettingsFragment settingsFragment = (EmptyFolderSettingsActivity.EmptyFolderSettingsFragment) target;

                // Settings are saved before the dialog is dismissed, so they are kept even though
                // the fragment goes away.
                settingsFragment.saveSettings();
                settingsFragment.dismissSafely(settingsFragment.getActivity());

                return;
            case 9:
                SelmeMexMainActivity.SuggestCreateGameShortcutDialog shortcuting = (SelmeMexMainActivity.SuggestCreateGameShortcutDialog) target;
                Activity hostActivity = shortcuting.getActivity();

                // A dialog no longer attached to an activity ignores the click. When cancelFinish
                // is set, the host activity is closed as well.
                if (hostActivity != null) {
                    shortcuting.dismissSafely(shortcuting.getActivity());
                    if (shortcuting.cancelFinish) {
                        SelmeMexMainActivity.logger.debug("pressed cancel to finish activity");
                        hostActivity.finish();
                    }
                }
                return;
            case 10:
                ((MireRiaDeveloperActivity) target).finish();
                return;
            case 11:
                ScanJunkActivity.FilesAccessDialog fileactivity = (ScanJunkActivity.FilesAccessDialog) target;
                fileactivity.dismissSafely(fileactivity.getActivity());
                return;
            case 12:
                AboutActivity about = (AboutActivity) target;
                about.finish();
                return;
            case 13:
                AppLicenseUpgradeActivity upgradeActivity = (AppLicenseUpgradeActivity) target;
                // Sends a VIEW intent for the store's subscription-management page; whichever app
                // handles that address opens it.
                Intent subscriptionsIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                startActivitySafely(upgradeActivity, subscriptionsIntent);
                return;
            case 14:
                MainActivity2.SuggestObsoleteVersionDialogFragment suggestobsoleteversion = (MainActivity2.SuggestObsoleteVersionDialogFragment) target;

                FragmentActivity fragmentActivity = suggestobsoleteversion.getActivity();
                // Dismissal is skipped when the dialog has no host activity.
                if (fragmentActivity != null) {
                    suggestobsoleteversion.dismissSafely(fragmentActivity);

                }
                return;
            case 15:
                MiscInfoDebugActivity infoactivity = (MiscInfoDebugActivity) target;
                infoactivity.finish();
                return;
            case 16:
                ((PermissionsDeveloperActivity) target).finish();
                return;
            case 17:
                PrepareNetworkSpeedTestActivity speedTestActivity = (PrepareNetworkSpeedTestActivity) target;
                // Without Wi-Fi a reminder dialog is shown under a fixed tag; with Wi-Fi the
                // screen plays its exit animation.
                if (!speedTestActivity.wifiConnected) {
                    new PrepareNetworkSpeedTestActivity.WifiUnavailableDialog().showSafely(speedTestActivity, "WifiReminderDialogFragment");

                } else {
                    speedTestActivity.animateOut();
                }
                return;
            case 18:
                NetworkTrafficMainActivity networkactivity = (NetworkTrafficMainActivity) target;
                networkactivity.finish();
                return;
            case 19:
                SegmentControl segmentcontrol = (SegmentControl) target;
                // The clicked view is forwarded so the control can tell which segment was tapped.
                segmentcontrol.onSegmentClick(v);
                return;
            case 20:
                JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) target;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                jalriViaGalleryFragment.requireActivity().finish();
                return;
            case 21:
                StatisticsDurationDialogFragment durationDialog = (StatisticsDurationDialogFragment) target;
                // Reports duration choice 1 to the dialog.
                durationDialog.onDurationSelected(1);
                return;
            case 22:
                RecentAppLaunchFragment appfragment = (RecentAppLaunchFragment) target;
                // Switches the list to sort type 1.
                appfragment.setSortType(1);
                return;
            case 23:
                RecentAppFragment recentfragment = (RecentAppFragment) target;

                StatisticsDurationDialogFragment newDurationDialog = new StatisticsDurationDialogFragment();
                Bundle arguments = new Bundle();

                // The new dialog receives duration value 2 under its argument key and is shown
                // from the fragment.
                arguments.putInt("sddf:duration_usage", 2);
                newDurationDialog.setArguments(arguments);
                newDurationDialog.showFromFragment(recentfragment, "StatisticsDurationDialogFragment");

                return;
            case 24:
                ScreenshotMainActivity screenshotactivity = ((ScreenshotMainActivity) target);
                Intent scanIntent = new Intent(screenshotactivity, PrepareScanJunkActivity.class);
                // The scan screen is launched first and this one finished after, so Back does not
                // return here.
                startActivitySafely(screenshotactivity, scanIntent);

                screenshotactivity.finish();
                return;
            case 25:
                ScreenshotViewerDialog shotviewerdialog = (ScreenshotViewerDialog) target;

                shotviewerdialog.dismissSafely(shotviewerdialog.getActivity());
                return;
            case 26:
                SimilarPhotoMainActivity photoactivity=(SimilarPhotoMainActivity)target;
                // Same pattern as the screenshot branch: start the junk-scan preparation screen,
                // then finish.
                startActivitySafely(photoactivity,new Intent(photoactivity, PrepareScanJunkActivity.class));

                photoactivity.finish();
                return;
            case 27:
                VideoCompressingActivity videocompressingActivity=(VideoCompressingActivity)target;

                // Cancels only the compress states that pass the filter built with 4; false is
                // passed as the second argument.
                videocompressingActivity.getPresenter().cancelCompress(
                        CollectionUtils2.filterToList(videocompressingActivity.compressStates.values(), new i_2(4)), false);
                return;
            case 28:
                VideoListActivity listActivity=(VideoListActivity)target;
                listActivity.finish();
                return;
            default:
                VideoPlayerActivity playerActivity=(VideoPlayerActivity)target;
                // A finished video is first rewound to 0, so the toggle below replays it from the
                // start.
                int state=playerActivity.player.getPlaybackState();
                if(state==  Player.STATE_ENDED){
                    playerActivity.player.seekTo(0);}
                // Inverting playWhenReady makes the click a play/pause toggle.
                boolean playfalg=!playerActivity.player.getPlayWhenReady();
                playerActivity.player.setPlayWhenReady(playfalg);
                return;
        }

    }

    /**
     * Logs a fixed debug line, returns quietly on a null intent, and otherwise starts the
     * activity; exceptions from startActivity are not caught.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
