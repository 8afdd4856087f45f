package ora.lib.junkclean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.database.JpDatabase;
import app.notification.ReminderManager;
import ora.lib.junkclean.ui.activity.CleanCommonDialogActivity;
import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import start.FakeMediaStore;
import start.MediaTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1.1-J1.5: junk clean from its entry screen through the scan and the clean to the result page. */
@RunWith(AppTestRunner.class)
public class JunkCleanTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private File root;

    @Before
    public void setUp() throws ReflectiveOperationException {
        ShadowChoreographer.setPaused(true);
        root = Environment.getExternalStorageDirectory();
        // The support library keeps each job service's queue with the scheduler of the first application.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        // All-files access is an app op (allowed here), checked on the user's first external dir.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private <T extends Activity> T launch(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return (T) controller.get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent nextStarted(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(app).getNextStartedActivity();
    }

    private ScanJunkActivity scan() throws InterruptedException {
        launch(new Intent(app, PrepareScanJunkActivity.class));
        Intent toScan = nextStarted(500);
        assertEquals(ScanJunkActivity.class.getName(), toScan.getComponent().getClassName());
        ScanJunkActivity scan = launch(toScan);
        for (int i = 0; i < 100 && scan.scanState != 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return scan;
    }

    @Test
    public void scanFindsObsoleteApkResidualFolderAndThumbnailsAndCleanDeletesThem() throws Exception {
        File apk = write(new File(root, "Download/old.apk"), 3000);
        File residual = write(new File(root, "Android/data/com.removed.app/files/cache.dat"), 5000);
        File thumb = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails/t1.jpg"), 2000);
        // The junk-path table (a process singleton, new here) has its folder but not the table, as a build cut short leaves it.
        JpDatabase.Companion.setInstance(null);
        assertTrue(new File(app.getFilesDir(), "jp").mkdirs());

        ScanJunkActivity scan = scan();
        assertEquals(View.VISIBLE, scan.junkRecyclerView.getVisibility());
        // The table was built again there, and its path patterns are in the scan.
        assertTrue(scan.junkFinderParams.patternScanner.patterns != null);
        // The header shows the categories' progress sum, also in its last report after the result: each file once,
        // though two scanners find the thumbnail.
        long shown = 0;
        for (int i = 0; i < scan.junkFinderParams.junkItems.size(); i++) shown += scan.junkFinderParams.junkItems.valueAt(i).processedBytes.get();
        assertEquals(10000, shown);
        assertTrue(scan.cleanButton.isEnabled());
        scan.cleanButton.performClick();

        Intent toClean = nextStarted(500);
        assertEquals(CleanJunkActivity.class.getName(), toClean.getComponent().getClassName());
        CleanJunkActivity clean = launch(toClean);
        for (int i = 0; i < 100 && clean.resultText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertFalse(apk.exists());
        assertFalse(residual.exists());
        assertFalse(thumb.exists());
        assertEquals(clean.getString(R.string.text_junk_cleaned_size, util.CurrencyUtils.format(10000)),
                clean.resultText.getText().toString());
    }

    @Test
    public void anApkBelowTheFolderWalksDepthIsFoundThroughTheMediaStore() throws Exception {
        File apk = write(new File(root, "Download/a/b/c/deep.apk"), 3000);
        FakeMediaStore.install().add("file", apk, 0, 0, 0, 0);

        ScanJunkActivity scan = scan();
        long shown = 0;
        for (int i = 0; i < scan.junkFinderParams.junkItems.size(); i++) shown += scan.junkFinderParams.junkItems.valueAt(i).processedBytes.get();
        assertEquals(3000, shown);
    }

    @Test
    public void cleanTabButtonOpensJunkCleanWhichAsksForFilesAccess() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        phone.master.ui.activity.MainActivity main =
                Robolectric.buildActivity(phone.master.ui.activity.MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of this job
        }
        main.findViewById(R.id.v_clean_primary_btn).performClick();
        Intent toPrepare = nextStarted(500);
        assertEquals(PrepareScanJunkActivity.class.getName(), toPrepare.getComponent().getClassName());

        // Without all-files access the system settings screen for it opens first.
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);
        PrepareScanJunkActivity prepare = launch(toPrepare);
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(prepare).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void recentCleanShowsTheCleanPageUnlessAlwaysOptimizeIsOn() {
        long now = System.currentTimeMillis();
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_junk_time", now - 60_000).putLong("last_clean_cache_time", now - 60_000).commit();
        PrepareScanJunkActivity prepare = launch(new Intent(app, PrepareScanJunkActivity.class));
        assertTrue(prepare.isFinishing());
        Intent toResult = nextStarted(0);
        assertTrue(toResult.getBooleanExtra("no_need_to_clean_junk", false));
        CleanJunkActivity result = launch(toResult);
        assertEquals(result.getString(R.string.text_junk_is_cleaned), result.resultText.getText().toString());

        // A cache clean longer ago than the interval scans again.
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_cache_time", now - 6 * 60_000).commit();
        launch(new Intent(app, PrepareScanJunkActivity.class));
        assertEquals(ScanJunkActivity.class.getName(), nextStarted(500).getComponent().getClassName());

        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_cache_time", now - 60_000).commit();
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("always_optimize_enabled", true).commit();
        launch(new Intent(app, PrepareScanJunkActivity.class));
        assertEquals(ScanJunkActivity.class.getName(), nextStarted(500).getComponent().getClassName());
    }

    @Test
    public void appCacheIsClearedThroughTheSystemScreenAndItsSizeCounted() throws Exception {
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.installed.app";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = "com.installed.app";
        shadowOf(app.getPackageManager()).installPackage(installed);
        write(new File(root, "Android/data/com.installed.app/cache/c.bin"), 4000);

        ScanJunkActivity scan = scan();
        assertTrue(scan.cleanButton.isEnabled());
        // Only the cache is offered: no residual files were found, so no residual row is made up.
        assertEquals(scan.getString(R.string.btn_junk_clean_size, util.CurrencyUtils.formatSize(4000)), scan.cleanButton.getText().toString());
        scan.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult clear = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals("android.os.storage.action.CLEAR_APP_CACHE", clear.intent.getAction());
        shadowOf(scan).receiveResult(clear.intent, Activity.RESULT_OK, null);
        Intent toClean = nextStarted(0);
        assertEquals(4000, toClean.getLongExtra("app_cache_cleaned", 0));
        assertTrue(app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).getLong("last_clean_cache_time", 0) > 0);
    }

    @Test
    public void packageNameCacheDropsRowsOfRemovedApps() throws InterruptedException {
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.kept.app";
        shadowOf(app.getPackageManager()).installPackage(installed);
        solrizo.PackageNameDao dao = new solrizo.PackageNameDao(app);
        dao.insertAppName("Kept", "com.kept.app");
        dao.insertAppName("Gone", "com.gone.app");

        // The main screen's presenter queues the job on its first start.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        Robolectric.buildActivity(phone.master.ui.activity.MainActivity.class, new Intent()).setup();
        android.app.job.JobScheduler scheduler = app.getSystemService(android.app.job.JobScheduler.class);
        for (int i = 0; i < 100 && scheduler.getPendingJob(180904) == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue(scheduler.getPendingJob(180904) != null);
        Robolectric.buildService(ora.lib.junkclean.service.CleanPackageToNameDBJobIntentService.class).create().get()
                .onHandleWork(new Intent());

        java.util.List<String> left = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = ((database.DatabaseHelper) dao.dbHelper).getReadableDatabase()
                .query("package_to_name", new String[]{"package_name"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) left.add(cursor.getString(0));
        }
        assertTrue(left.contains("com.kept.app"));
        assertFalse(left.contains("com.gone.app"));
    }

    @Test
    public void junkFoundButNothingPreselectedLeavesCleanDisabled() throws Exception {
        // Gallery thumbnails backups are found but left for the user to choose.
        write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails/t2.jpg.hwbk"), 2000);
        // Residual files were cleaned a moment ago, so their summary row is not offered again.
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_f_residual_junk_time", System.currentTimeMillis()).commit();
        ScanJunkActivity scan = scan();
        assertEquals(View.VISIBLE, scan.junkRecyclerView.getVisibility());
        assertEquals(scan.getString(R.string.clean), scan.cleanButton.getText().toString());
        assertFalse(scan.cleanButton.isEnabled());
    }

    @Test
    public void uncheckingACategoryDropsItsSizeFromTheCleanButton() throws Exception {
        write(new File(root, "Download/old.apk"), 3000);
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_f_residual_junk_time", System.currentTimeMillis()).commit();
        ScanJunkActivity scan = scan();
        assertEquals(scan.getString(R.string.btn_junk_clean_size, util.CurrencyUtils.formatSize(3000)), scan.cleanButton.getText().toString());
        idle(500);
        View decor = scan.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        View apkRow = null;
        for (int i = 0; i < scan.junkRecyclerView.getChildCount(); i++) {
            View row = scan.junkRecyclerView.getChildAt(i);
            android.widget.TextView title = row.findViewById(R.id.tv_title);
            if (title != null && scan.getString(R.string.item_title_obsolete_apk).contentEquals(title.getText())) apkRow = row;
        }
        apkRow.findViewById(R.id.v_check_area).performClick();
        assertFalse(scan.cleanButton.isEnabled());
        assertEquals(scan.getString(R.string.clean), scan.cleanButton.getText().toString());
    }

    @Test
    public void theLeftApkReminderDeletesTheApkInOneTap() throws Exception {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true)
                .putBoolean("should_show_init_engine", false).putInt("launch_times", 3).commit();
        app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit()
                .putBoolean("remind_app_uninstall_enabled", true).commit();
        ReminderManager.instance = new ReminderManager(app);
        // The app's own resource package stands in for the APK of the removed app.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "left.apk");
        apk.getParentFile().mkdirs();
        java.nio.file.Files.copy(new File("target/app-res.apk").toPath(), apk.toPath());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + app.getPackageName())));
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification reminder = null;
        for (int i = 0; i < 100 && reminder == null; i++) {
            Thread.sleep(50);
            idle(100);
            reminder = shadowOf(manager).getNotification(211109);
        }

        // The same jump sent by another app, naming another APK, deletes nothing: it opens the junk scan.
        File other = write(new File(apk.getParentFile(), "other.apk"), 100);
        android.os.Bundle params = new android.os.Bundle();
        params.putString("apk_path", other.getPath());
        Intent forged = new Intent("jump_feature").setClassName(app, ora.lib.main.ui.activity.LandingActivity.class.getName())
                .putExtra("to_feature", "junk_clean").putExtra("params", params);
        assertEquals(PrepareScanJunkActivity.class.getName(), MediaTests.throughLanding(forged).getComponent().getClassName());
        assertTrue(other.exists());

        Intent toDialog = MediaTests.throughLanding(shadowOf(reminder.contentIntent).getSavedIntent());
        assertEquals(CleanCommonDialogActivity.class.getName(), toDialog.getComponent().getClassName());
        assertFalse(apk.exists());
        CleanCommonDialogActivity dialog = launch(toDialog);
        android.widget.TextView desc = ((androidx.fragment.app.DialogFragment) dialog.getSupportFragmentManager()
                .findFragmentByTag("CleanCommonDialogFragment")).getDialog().findViewById(R.id.tv_desc);
        String done = dialog.getString(R.string.title_delete_apk_completely);
        // The fan turns for 3 s, frame by frame as the clock moves on; then the text tells the APK is gone.
        for (int i = 0; i < 40 && !done.contentEquals(desc.getText()); i++) {
            idle(200);
        }
        assertEquals(done, desc.getText().toString());
    }
}
