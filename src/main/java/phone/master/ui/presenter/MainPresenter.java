/*
 * Runs the main screen's periodic maintenance when a view attaches, and owns the scan task the
 * activity starts. onAttachView checks stored timestamps to decide whether to launch an
 * AppNameScanTask, a ReportRunnable thread and six background services, each on its own interval.
 * startScan creates and runs a new InitGamesTask with a shared listener, and onDetachView detaches
 * and cancels that task. Each timestamp gate also fires when its stored time is in the future, so
 * a clock moved backwards triggers the work again.
 */
package phone.master.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.media3.common.s_2;
import androidx.media3.exoplayer.trackselection.o_2;

import appnames.AppNameScanTask;

import contract.MainView;
import contract.ScanPresenter;

import logging.Logger2;
import common.PreferenceStore;
import common.TaskExecutor;

import org.greenrobot.eventbus.Subscribe;

import flashlight.FlashlightStateEvent;

import app.selmemex.task.InitGamesTask;

import mvp.BasePresenter;

import mvpview.BaseView;

import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import ora.lib.notificationclean.service.SyncNCConfigJobIntentService;
import ora.lib.screenshotclean.service.CleanScreenshotRecycleBinJobIntentService;
import ora.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import org.greenrobot.eventbus.ThreadMode;

import remoteconfig.ConfigValue;

import report.ReportManager;
import report.ReportRunnable;

import util.IoUtils;

public class MainPresenter extends BasePresenter implements ScanPresenter {
    public static final Logger2 log = Logger2.create(MainPresenter.class);

    /**
     * Holds the most recent task from startScan; onDetachView cancels it and sets it back to null.
     */
    public InitGamesTask scanTask;
    /**
     * One listener instance is shared by every task that startScan creates.
     */
    public final o_2 scanListener = new o_2(this, 26);

    private static final String PREF_FILE_NAME = "main";
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Override
    public final void onDetachView() {
        InitGamesTask task = scanTask;
        if (task != null) {
            // The listener is cleared before cancelling, so the cancelled task keeps no link to
            // this presenter's listener.
            task.listener = null;
            task.cancel(true);
            scanTask = null;
        }
    }

    @Override
    public final void onAttachView(BaseView baseView) {
        // The application context is used throughout, so the tasks, threads and services started
        // below hold no reference to the activity.
        Context context = ((MainView) baseView).getContext().getApplicationContext();

        SharedPreferences sp = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        long lastScanAppNameTime = sp == null ? -1 : sp.getLong("last_scan_app_name_time", -1);
        long now = System.currentTimeMillis();
        long duration = now - lastScanAppNameTime;
        // Scans when no time is stored (-1 or 0), when the stored time is ahead of now, or when
        // more than a day has passed. For example, a stored time 90,000,000 ms ago exceeds
        // 86,400,000 and triggers a scan.
        if (lastScanAppNameTime <= 0 || duration < 0 || duration > DAY) {
            AppNameScanTask task = new AppNameScanTask(context);
            task.listener = new s_2(context, 26);
            TaskExecutor.execute(task);
        }

        // Double-checked creation of the shared ReportManager, the same pattern as the
        // StorageMonitor in CleanPresenter.
        if (ReportManager.instance == null) {
            synchronized (ReportManager.class) {
                if (ReportManager.instance == null) {
                    ReportManager.instance = new ReportManager();
                }
            }
        }
        ReportManager reportManager = ReportManager.instance;
        // Daily report: skipped shortly after install and within the report interval
        long currentTime = System.currentTimeMillis();
        ConfigValue delayConfig = IoUtils.getRemoteConfig();
        // Falls back to one day when no remote config is available.
        long skipTimeSinceInstall = delayConfig == null ? DAY : delayConfig.getLong(DAY, "DelayTimeSinceFreshInstall");
        long installTime = reportManager.installTime;
        Logger2 reportLog = ReportManager.log;
        // Skips while still inside the window after install. If installTime is later than now,
        // this guard fails and the interval check below decides instead. Example: installed 10
        // hours ago with a one-day window gives 36,000,000 < 86,400,000, so nothing is reported.
        if (currentTime > installTime && currentTime - installTime < skipTimeSinceInstall) {
            reportLog.debug("Within skipTimeSinceInstall, no need to do DR");
        } else {
            ConfigValue intervalConfig = IoUtils.getRemoteConfig();
            long drInterval = intervalConfig == null ? DAY : intervalConfig.getLong(DAY, "Interval");
            PreferenceStore preferences = reportManager.preferences;
            // A missing timestamp reads as 0, so on a first attach currentTime minus 0 far exceeds
            // a one-day interval and a report starts.
            long lastReportTime = preferences.getLong(0L, context, "last_report_time");
            if (currentTime > lastReportTime && currentTime - lastReportTime < drInterval) {
                reportLog.debug("Within drInterval, no need to do DR");
            } else {
                // The time is saved before the thread starts, so later attaches within the
                // interval skip even if the report thread fails.
                preferences.setLong(currentTime, context, "last_report_time");
                new Thread(new ReportRunnable(context)).start();
            }
        }

        // Refreshed so the cleanup gates, and the times they store, use a current clock reading.
        now = System.currentTimeMillis();

        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        long lastCleanPackageToNameDBTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_clean_package_to_name_db_time", -1);
        long duration3 = now - lastCleanPackageToNameDBTime;
        // Runs when no time is stored (-1), when the stored time is ahead of now, or after more
        // than four days (345,600,000 ms).
        if (lastCleanPackageToNameDBTime < 0 || duration3 > 4 * DAY || duration3 < 0) {
            // Each service is enqueued with its own fixed job id, distinct from the others in this
            // method.
            JobIntentService.enqueueWork(context, CleanPackageToNameDBJobIntentService.class, 180904,
                    new Intent(context, CleanPackageToNameDBJobIntentService.class));

            // The timestamp is written right after enqueuing, with apply() saving it
            // asynchronously; the stored value is now, not the time the job finishes.
            SharedPreferences sp3 = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sp3 == null ? null : sp3.edit();
            if (editor3 != null) {
                editor3.putLong("last_clean_package_to_name_db_time", now);
                editor3.apply();
            }
        }

        sharedPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        long lastCleanLockedAppDBTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_clean_locked_app_db_time", -1);
        long duration4 = now - lastCleanLockedAppDBTime;
        // Five-day interval, kept in the app_lock preferences.
        if (lastCleanLockedAppDBTime < 0 || duration4 > 5 * DAY || duration4 < 0) {
            JobIntentService.enqueueWork(context, CleanLockedAppDBJobIntentService.class, 180905,
                    new Intent(context, CleanLockedAppDBJobIntentService.class));

            sharedPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor4 = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor4 != null) {
                editor4.putLong("last_clean_locked_app_db_time", now);
                editor4.apply();
            }
        }

        sharedPreferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        long lastSyncNCConfigTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_sync_nc_config_time", -1);
        long duration5 = now - lastSyncNCConfigTime;
        // Six-day interval, kept in the notification_clean preferences.
        if (lastSyncNCConfigTime < 0 || duration5 > 6 * DAY || duration5 < 0) {
            JobIntentService.enqueueWork(context, SyncNCConfigJobIntentService.class, 180906,
                    new Intent(context, SyncNCConfigJobIntentService.class));

            sharedPreferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor5 = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor5 != null) {
                editor5.putLong("last_sync_nc_config_time", now);
                editor5.apply();
            }
        }

        sharedPreferences = context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        long lastCleanRecycledPhotoBinTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_clean_recycled_photo_bin_time", -1);
        long duration6 = now - lastCleanRecycledPhotoBinTime;
        // This gate and the two after it each run at most once a day, each with its own
        // preferences file and key.
        if (lastCleanRecycledPhotoBinTime < 0 || duration6 > DAY || duration6 < 0) {
            JobIntentService.enqueueWork(context, CleanPhotoRecycleBinJobIntentService.class, 180907,
                    new Intent(context, CleanPhotoRecycleBinJobIntentService.class));

            sharedPreferences = context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor6 = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor6 != null) {
                editor6.putLong("last_clean_recycled_photo_bin_time", now);
                editor6.apply();
            }
        }

        sharedPreferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
        long lastCleanRecycledFilesTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_clean_recycled_files_time", -1);
        long duration7 = now - lastCleanRecycledFilesTime;
        if (lastCleanRecycledFilesTime < 0 || duration7 > DAY || duration7 < 0) {
            JobIntentService.enqueueWork(context, CleanFileRecycleBinJobIntentService.class, 191111,
                    new Intent(context, CleanFileRecycleBinJobIntentService.class));

            sharedPreferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_files_time", now);
                editor.apply();
            }
        }

        sharedPreferences = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
        long lastCleanRecycledScreenshotsTime = sharedPreferences == null ? -1 : sharedPreferences.getLong("last_clean_recycled_screenshots_time", -1);
        long duration8 = now - lastCleanRecycledScreenshotsTime;
        if (lastCleanRecycledScreenshotsTime < 0 || duration8 > DAY || duration8 < 0) {
            JobIntentService.enqueueWork(context, CleanScreenshotRecycleBinJobIntentService.class, 191112,
                    new Intent(context, CleanScreenshotRecycleBinJobIntentService.class));

            sharedPreferences = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor8 = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor8 != null) {
                editor8.putLong("last_clean_recycled_screenshots_time", now);
                editor8.apply();
            }
        }
    }

    @Override
    public final void startScan() {
        // With no attached view nothing starts, and scanTask keeps its previous value.
        MainView view = (MainView) this.view;
        if (view == null) {
            return;
        }

        InitGamesTask task = new InitGamesTask(view.getContext());
        // Stored before execution so that onDetachView can cancel the task while it is running.
        scanTask = task;
        task.listener = scanListener;
        TaskExecutor.execute(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashlightStateUpdate(FlashlightStateEvent event) {
    }
}
