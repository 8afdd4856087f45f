package ora.lib.antivirus;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.antivirus.db.AntivirusDatabase;
import app.virusscan2.PatternApiHolder;
import app.virusscan.VirusScanner;
import app.virusscan.SignatureStore;
import app.db.virusscan.VirusScanDatabase;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import config.RemoteConfig;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.common.avengine.model.ScanResult;
import phone.master.clean.battery.antivirus.ora.R;
import server.LocalServer;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.idleUntil;
import static start.MediaTests.waitFor;

/** Antivirus (J2.1-J2.7): prepare, engine ready, scan, resolve, realtime, ignore list, pattern update. */
@RunWith(AppTestRunner.class)
public class AntivirusTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // Each test is a new process: the area's singletons would still hold the last test's application.
        AntivirusDatabase.instance = null;
        VirusScanDatabase.instance = null;
        antivirusengine.AntivirusEngine.instance = null;
        SignatureStore.instance = null;
        VirusScanner.instance = null;
        PatternApiHolder.instance = null;
        antivirus.IgnoredAppsManager.instance = null;
        virusscan.VirusScanManager.instance = null;
        risk.RiskHandler.instance = null;
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
    }

    /** Frames wait on the paused clock: let it move a little. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static File writeFile(String name, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Installs a user app whose APK is a file with the given content. */
    private void installApp(String packageName, byte[] apk) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = writeFile(packageName + ".apk", apk).getAbsolutePath();
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void storePatterns(String json) {
        ContentValues values = new ContentValues();
        values.put("upgrade_time", System.currentTimeMillis());
        values.put("pattern", json);
        AntivirusDatabase.getInstance(app).getWritableDatabase().insert("antivirus_pattern", null, values);
    }

    private static java.util.List<View> all(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return views;
    }

    /** The button showing the text. */
    private static Button button(android.app.Dialog dialog, String text) {
        for (View view : all(dialog.getWindow().getDecorView())) {
            if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) return (Button) view;
        }
        return null;
    }

    /** The view containing the text, first found. */
    private static TextView showing(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        }
        return null;
    }

    /** The button of the result row whose texts contain rowText. */
    private static Button rowButton(Activity activity, String rowText) {
        return rowButton(activity.findViewById(R.id.rv_threats), rowText);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Button rowButton(RecyclerView list, String rowText) {
        View row = showing(laidOut(list), rowText);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        for (View view : all(row)) if (view instanceof Button) return (Button) view;
        return null;
    }

    private AntivirusMainActivity scan(boolean deep) throws InterruptedException {
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class,
                new Intent().putExtra("deep_scan", deep)).setup().get();
        waitFor(() -> !main.mThreatAdapter.allGroups.isEmpty());
        return main;
    }

    private static final String PATTERNS = "{\"version\": 13240628, \"patterns\": ["
            + "{\"name\": \"Trojan.Test\", \"type\": \"virus\", \"score\": 9, \"package\": \"com.example.bad\"},"
            + "{\"name\": \"Worm.Bytes\", \"type\": \"virus\", \"score\": 8, \"desc\": \"A test worm\", \"bytes\": \"deadbeef\"}]}";

    @Test
    public void prepareRunsTheAnimationThenOpensTheEngineReadyScreen() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        ActivityController<PrepareScanVirusActivity> prepare =
                Robolectric.buildActivity(PrepareScanVirusActivity.class, new Intent()).create();
        assertTrue(!prepare.get().isFinishing());
        prepare.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AntivirusEngineReadyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private void allFilesAccess(int mode) {
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void prepareAsksForAllFilesAccessAndClosesIfItIsStillDenied() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        allFilesAccess(android.app.AppOpsManager.MODE_IGNORED);
        for (boolean grant : new boolean[]{false, true}) {
            PrepareScanVirusActivity prepare = Robolectric.buildActivity(PrepareScanVirusActivity.class, new Intent()).setup().get();
            org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(prepare).getNextStartedActivityForResult();
            assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.getAction());
            allFilesAccess(grant ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_IGNORED);
            shadowOf(prepare).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
            assertEquals(!grant, prepare.isFinishing());
            allFilesAccess(android.app.AppOpsManager.MODE_IGNORED);
        }
    }

    @Test
    public void engineReadyShowsAndKeepsThePatternVersionAndDeepScanStartsTheScan() {
        app.getSharedPreferences("virus_scan", 0).edit().putLong("pattern_display_version", 99999999L).commit();
        AntivirusEngineReadyActivity ready = Robolectric.buildActivity(AntivirusEngineReadyActivity.class, new Intent()).setup().get();
        assertEquals(ready.getString(R.string.text_vsengine_pattern_version, "99999999"),
                ((TextView) ready.findViewById(R.id.tv_subscription)).getText().toString());

        app.getSharedPreferences("virus_scan", 0).edit().putLong("pattern_display_version", 13000000L).commit();
        ready = Robolectric.buildActivity(AntivirusEngineReadyActivity.class, new Intent()).setup().get();
        long today = app.getSharedPreferences("virus_scan", 0).getLong("pattern_display_version", 0);
        assertTrue(today > 13000000L);
        assertEquals(ready.getString(R.string.text_vsengine_pattern_version, String.valueOf(today)),
                ((TextView) ready.findViewById(R.id.tv_subscription)).getText().toString());

        assertTrue(chooseScan(ready, R.string.deep_scan).getBooleanExtra("deep_scan", false));
    }

    /** Taps the engine-ready screen's button and picks the scan in the mode dialog; returns the scan it starts. */
    private Intent chooseScan(AntivirusEngineReadyActivity ready, int choice) {
        ready.findViewById(R.id.btn_confirm).performClick();
        idle();
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) ready.getSupportFragmentManager()
                .findFragmentByTag("ScanModeDialog")).getDialog();
        button(dialog, ready.getString(choice)).performClick();
        idle();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(AntivirusMainActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(ready.isFinishing());
        return scan;
    }

    @Test
    public void normalScanChecksTheAppsButNotTheFiles() throws Exception {
        installApp("com.example.bad", "harmless bytes".getBytes());
        writeFile("Download/infected.bin", new byte[]{1, 2, (byte) 0xde, (byte) 0xad, (byte) 0xbe, (byte) 0xef, 3});
        storePatterns(PATTERNS);
        Intent scan = chooseScan(Robolectric.buildActivity(AntivirusEngineReadyActivity.class, new Intent()).setup().get(), R.string.normal_scan);
        assertTrue(!scan.getBooleanExtra("deep_scan", true));
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class, scan).setup().get();
        assertEquals(View.GONE, main.mFileScanView.getVisibility());
        waitFor(() -> !main.mThreatAdapter.allGroups.isEmpty());
        java.util.List<ThreatData> risks = main.mThreatAdapter.allGroups.get(0).threats;
        assertEquals(1, risks.size());
        assertEquals("com.example.bad", risks.get(0).packageName);

        // After a deep scan, normal scan is the dialog's other button; it still starts a normal scan.
        app.getSharedPreferences("antivirus", 0).edit().putBoolean("has_deep_scan", true).commit();
        scan = chooseScan(Robolectric.buildActivity(AntivirusEngineReadyActivity.class, new Intent()).setup().get(), R.string.normal_scan);
        assertTrue(!scan.getBooleanExtra("deep_scan", true));
    }

    @Test
    public void scanListsAnAppMatchingAPatternInTheRiskGroup() throws Exception {
        installApp("com.example.bad", "harmless bytes".getBytes());
        installApp("com.example.good", "other bytes".getBytes());
        storePatterns(PATTERNS);
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class, new Intent()).setup().get();
        waitFor(() -> main.mScanning);
        main.onBackPressed();
        idle();
        assertTrue(!main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ConfirmExitScanDialogFragment") != null);
        waitFor(() -> !main.mThreatAdapter.allGroups.isEmpty());
        java.util.List<ThreatData> risks = main.mThreatAdapter.allGroups.get(0).threats;
        assertEquals(1, risks.size());
        assertEquals("com.example.bad", risks.get(0).packageName);
        assertEquals(main.getString(R.string.text_threat_danger), main.mThreatStateTextView.getText().toString());
        assertTrue(rowButton(main, "Trojan.Test") != null);
        // The finished scan closes the question.
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ConfirmExitScanDialogFragment") == null);
    }

    @Test
    public void threatsAreResolvedByDeletingTheFileOrUninstallingTheApp() throws Exception {
        installApp("com.example.bad", "harmless bytes".getBytes());
        File infected = writeFile("Download/infected.bin", new byte[]{1, 2, (byte) 0xde, (byte) 0xad, (byte) 0xbe, (byte) 0xef, 3});
        storePatterns(PATTERNS);
        AntivirusMainActivity main = scan(true);
        assertEquals(2, main.mThreatAdapter.allGroups.get(0).threats.size());

        rowButton(main, infected.getAbsolutePath()).performClick();
        idle();
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDeleteThreatDialogFragment")).getDialog();
        button(confirm, main.getString(R.string.delete)).performClick();
        waitFor(() -> main.mThreatAdapter.allGroups.get(0).threats.size() == 1);
        assertTrue(!infected.exists());

        rowButton(main, "Trojan.Test").performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.bad", uninstall.getDataString());

        // The system removes the app and answers the screen's request: its row goes, then the result page says so.
        shadowOf(app.getPackageManager()).removePackage("com.example.bad");
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle();
        assertEquals(null, showing(laidOut(main.findViewById(R.id.rv_threats)), "Trojan.Test"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.text_threats_resolved), main.mResultMessageTextView.getText().toString());
        assertTrue(app.getSharedPreferences("antivirus", 0).contains("last_clean_threats_time"));
    }

    @Test
    public void realtimeProtectionOffAndAClipboardTextAreRisksResolvedFromTheirRows() throws Exception {
        app.getSharedPreferences("antivirus", 0).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("copied", "my password 1234"));
        AntivirusMainActivity main = scan(false);
        assertEquals(2, main.mThreatAdapter.allGroups.get(0).threats.size());

        rowButton(main, main.getString(R.string.text_realtime_protection)).performClick();
        assertTrue(app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", false));
        rowButton(main, main.getString(R.string.text_clipboard_privacy)).performClick();
        assertTrue(!clipboard.hasPrimaryClip());
        assertTrue(main.mThreatAdapter.allGroups.get(0).threats.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.text_threats_resolved), main.mResultMessageTextView.getText().toString());
    }

    /** Clicks the settings row showing the text. */
    private static void clickRow(Activity activity, String text) {
        View row = showing(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private Intent installBroadcast(String packageName) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + packageName)));
        Intent[] started = new Intent[1];
        for (int i = 0; i < 40 && started[0] == null; i++) {
            Thread.sleep(50);
            idle();
            started[0] = shadowOf(app).getNextStartedActivity();
        }
        return started[0];
    }

    @Test
    public void realtimeProtectionScansANewAppAndShowsAHitUnlessTurnedOff() throws Exception {
        storePatterns(PATTERNS);
        installApp("com.example.bad", "harmless bytes".getBytes());
        Intent detected = installBroadcast("com.example.bad");
        assertEquals(ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity.class.getName(), detected.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity.class, detected).setup().get();
        assertEquals("Trojan.Test", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("com.example.bad", ((TextView) screen.findViewById(R.id.tv_package_name)).getText().toString());

        Activity settings = Robolectric.buildActivity(ora.lib.antivirus.ui.activity.AntivirusSettingsActivity.class, new Intent()).setup().get();
        clickRow(settings, settings.getString(R.string.text_realtime_protection));
        assertTrue(!app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", true));
        installApp("com.example.bad2", "harmless bytes".getBytes());
        storePatterns(PATTERNS.replace("com.example.bad", "com.example.bad2"));
        assertEquals(null, installBroadcast("com.example.bad2"));
    }

    @Test
    public void theRealtimeHitIsUninstalledIgnoredOrProtectionTurnedOffFromItsScreen() throws Exception {
        storePatterns(PATTERNS);
        installApp("com.example.bad", "harmless bytes".getBytes());
        Intent detected = installBroadcast("com.example.bad");
        Class<ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity> type = ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity.class;

        Activity screen = Robolectric.buildActivity(type, detected).setup().get();
        screen.findViewById(R.id.btn_uninstall).performClick();
        assertEquals("package:com.example.bad", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(type, detected).setup().get();
        screen.findViewById(R.id.tv_action).performClick();
        assertTrue(screen.isFinishing());
        waitFor(() -> antivirus.IgnoredAppsManager.getInstance(app).getIgnoredApps().size() == 1);

        androidx.fragment.app.FragmentActivity last = (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(type, detected).setup().get();
        last.findViewById(R.id.iv_more).performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        idle();
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) last.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDisableRealtimeScanDialogFragment")).getDialog();
        button(confirm, last.getString(R.string.disable)).performClick();
        idle();
        assertTrue(!app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", true));
        assertTrue(last.isFinishing());
    }

    @Test
    public void anAppIgnoredFromTheResultIsListedAndRemovedInTheIgnoreList() throws Exception {
        installApp("com.example.bad", "harmless bytes".getBytes());
        storePatterns(PATTERNS);
        AntivirusMainActivity main = scan(false);
        View row = rowButton(main, "Trojan.Test");
        java.util.List<View> views = all((View) row.getParent());
        views.get(views.size() - 1).performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem ignore = popup.getMenu().findItem(2);
        assertEquals(main.getString(R.string.text_add_to_ignore_list), ignore.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(ignore);
        waitFor(() -> main.mThreatAdapter.allGroups.get(0).threats.isEmpty());
        waitFor(() -> antivirus.IgnoredAppsManager.getInstance(app).getIgnoredApps().size() == 1);

        Activity settings = Robolectric.buildActivity(ora.lib.antivirus.ui.activity.AntivirusSettingsActivity.class, new Intent()).setup().get();
        clickRow(settings, settings.getString(R.string.title_ignore_list));
        Intent open = shadowOf(app).getNextStartedActivity();
        ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity list =
                Robolectric.buildActivity(ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity.class, open).setup().get();
        RecyclerView apps = list.findViewById(R.id.rv_apps);
        waitFor(() -> list.adapter.items != null && list.adapter.items.size() == 1);
        rowButton(apps, "com.example.bad").performClick();
        waitFor(() -> list.adapter.items.isEmpty());
        assertTrue(antivirus.IgnoredAppsManager.getInstance(app).getIgnoredApps().isEmpty());
    }

    /** A local pattern server answering each request with the next of the given codes; 200 sends the body. */
    private com.sun.net.httpserver.HttpServer patternServer(String body, int... codes) throws IOException {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
        server.createContext("/v1/patterns", exchange -> {
            int code = codes[Math.min(calls.getAndIncrement(), codes.length - 1)];
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, code == 200 ? bytes.length : -1);
            if (code == 200) exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        app.getSharedPreferences("virus_scan", 0).edit()
                .putString("virus_scan_server_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        return server;
    }

    private static void waitForText(TextView view, String text) {
        idleUntil(() -> text.contentEquals(view.getText()));
        assertEquals(text, view.getText().toString());
    }

    /** Taps the notification: the landing screen, main, then the screen FeatureRouter opens. */
    private Intent tapThroughTheStart(android.app.Notification notification) {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("launch_times", 3).commit();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ora.lib.main.ui.activity.LandingActivity.class.getName(), tap.getComponent().getClassName());
        return start.MediaTests.throughLanding(tap);
    }

    @Test
    public void theNewAppReminderOpensThePerAppResult() throws Exception {
        storePatterns(PATTERNS);
        RemoteConfig.getInstance().setValue("IsAppInstallNotificationEnabled", "true");
        installApp("com.example.fresh", "clean bytes".getBytes());
        assertEquals(null, installBroadcast("com.example.fresh"));
        android.app.Notification notification = shadowOf((android.app.NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(220906);
        Intent result = tapThroughTheStart(notification);
        assertEquals(AntivirusAppsActivity.class.getName(), result.getComponent().getClassName());
        AntivirusAppsActivity screen = Robolectric.buildActivity(AntivirusAppsActivity.class, result).setup().get();
        waitForText(screen.stateTextView, screen.getString(R.string.text_no_viruses_detected));
        assertEquals("com.example.fresh", screen.appNameTextView.getText().toString());
    }

    @Test
    public void anAppWithoutAnApkFileIsStillScanned() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bad";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.bad";
        shadowOf(app.getPackageManager()).installPackage(info);
        storePatterns(PATTERNS);
        AntivirusAppsActivity screen = Robolectric.buildActivity(AntivirusAppsActivity.class,
                new Intent().putExtra("avsa://package_name", "com.example.bad")).setup().get();
        waitForText(screen.stateTextView, "Trojan.Test");
    }

    @Test
    public void theUpdateReminderOpensThePatternUpdateWhichDownloadsNewPatterns() throws Exception {
        com.sun.net.httpserver.HttpServer server = patternServer(PATTERNS.replace("13240628", "13250101")
                .replace("\"version\"", "\"version_name\": \"13.25.0101\", \"version\""), 200);
        try {
            RemoteConfig.getInstance().setValue("IsAntivirusPatternUpdateNotificationEnabled", "true");
            assertTrue(new app.notification.reminder.DiaryOrVirusUpdateReminder(app, 1).sendNotification());
            android.app.Notification notification = shadowOf((android.app.NotificationManager)
                    app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(191120);
            Intent update = tapThroughTheStart(notification);
            assertEquals(VirusPatternUpdateActivity.class.getName(), update.getComponent().getClassName());

            VirusPatternUpdateActivity screen = Robolectric.buildActivity(VirusPatternUpdateActivity.class, update).setup().get();
            waitForText(screen.statusText, screen.getString(R.string.text_update_complete));
            assertTrue(screen.detailsText.getText().toString().contains("13.25.0101"));
            assertEquals(13250101L, antivirusengine.AntivirusEngine.getInstance(app).getPatternVersion());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void patternUpdateFailsWithoutAServerRetriesAndReportsUpToDate() throws Exception {
        VirusPatternUpdateActivity screen = Robolectric.buildActivity(VirusPatternUpdateActivity.class, new Intent()).setup().get();
        waitForText(screen.statusText, screen.getString(R.string.text_pattern_update_failed_title));
        assertEquals(View.VISIBLE, screen.actionButton.getVisibility());

        com.sun.net.httpserver.HttpServer server = patternServer("", 500, 204);
        try {
            screen.actionButton.performClick();
            waitForText(screen.statusText, screen.getString(R.string.text_pattern_update_failed_title));
            screen.actionButton.performClick();
            waitForText(screen.statusText, screen.getString(R.string.text_no_need_update_pattern));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRecentCleanSkipsToTheResultUntilTheDeveloperScreenResetsIt() {
        RemoteConfig.getInstance().setValue("ScanVirusInEntryInterval", "600000");
        app.getSharedPreferences("antivirus", 0).edit().putLong("last_clean_threats_time", System.currentTimeMillis() - 60000).commit();
        ActivityController<PrepareScanVirusActivity> prepare = Robolectric.buildActivity(PrepareScanVirusActivity.class, new Intent()).create();
        assertTrue(prepare.get().isFinishing());
        Intent shortcut = shadowOf(app).getNextStartedActivity();
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class, shortcut).setup().get();
        assertEquals(main.getString(R.string.text_no_threats_found), main.mResultMessageTextView.getText().toString());
        assertEquals(null, ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter) main.getPresenter()).scanTask);

        Activity developer = Robolectric.buildActivity(ora.lib.main.ui.activity.developer.DeveloperActivity.class, new Intent()).setup().get();
        clickRow(developer, "Antivirus");
        Activity antivirusDeveloper = Robolectric.buildActivity(AntivirusDeveloperActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        clickRow(antivirusDeveloper, "Reset Last Clean Threats Time");
        assertTrue(!app.getSharedPreferences("antivirus", 0).contains("last_clean_threats_time"));
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        assertTrue(!Robolectric.buildActivity(PrepareScanVirusActivity.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void engineRulesMatchByHashNameCertificateOrBytesAndScoreDecidesAThreat() throws Exception {
        File apk = writeFile("a.apk", new byte[]{9, 8, 7});
        byte[] big = new byte[70 * 1024];
        big[64 * 1024 - 1] = (byte) 0xca;
        big[64 * 1024] = (byte) 0xfe;
        File spanning = writeFile("big.bin", big);
        File eicar = writeFile("eicar.txt", ralvorio.CloudUtils.eicarString().getBytes());
        String md5 = VirusScanner.computeMd5(apk);
        storePatterns("{\"version\": 1, \"patterns\": ["
                + "{\"name\": \"ByHash\", \"md5\": \"" + md5.toLowerCase() + "\"},"
                + "{\"name\": \"ByCert\", \"cert\": \"AABB\"},"
                + "{\"name\": \"LowScore\", \"score\": 5, \"package\": \"com.example.meh\"},"
                + "{\"name\": \"Spanning\", \"bytes\": \"cafe\"}]}");
        antivirusengine.AntivirusEngine engine = antivirusengine.AntivirusEngine.getInstance(app);
        assertEquals("ByHash", engine.scanApp("com.x", md5, apk.getPath(), null).virusName);
        assertEquals("ByCert", engine.scanApp("com.x", "00", apk.getPath(), "aabb").virusName);
        ScanResult low = engine.scanApp("com.example.meh", "00", apk.getPath(), null);
        assertEquals(ScanResult.TYPE_SAFE, low.type);
        assertEquals(ScanResult.TYPE_SAFE, engine.scanApp("com.y", "00", apk.getPath(), null).type);
        assertEquals("Spanning", engine.scanFile(spanning).virusName);
        assertEquals(ScanResult.TYPE_THREAT, engine.scanFile(eicar).type);
        assertEquals(ScanResult.TYPE_SAFE, engine.scanFile(writeFile("plain.txt", new byte[]{(byte) 0xca, 1, (byte) 0xfe})).type);
    }

    /** The local server of stubs/server, made the app's server through the system property. */
    private static LocalServer localServer() throws IOException {
        LocalServer server = new LocalServer(0, LocalServer.PATTERNS);
        System.setProperty(RemoteConfig.SERVER_PROPERTY, server.url());
        return server;
    }

    private static void stop(LocalServer server) {
        System.clearProperty(RemoteConfig.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void theServerVerdictIsShownAndCachedForTheNextScan() throws Exception {
        // The served data marks the MD5 of the standard test file, this app's APK.
        installApp("com.example.cloud", ralvorio.CloudUtils.eicarString().getBytes());
        // A pattern of that name, without a fingerprint, gives the verdict its type.
        storePatterns("{\"version\": 1, \"patterns\": [{\"name\": \"EICAR-Test-File (not a virus)\", \"type\": \"malware\"}]}");
        LocalServer server = localServer();
        try {
            assertEquals("com.example.cloud", scan(false).mThreatAdapter.allGroups.get(0).threats.get(0).packageName);
        } finally {
            stop(server);
        }
        AntivirusMainActivity second = scan(false);
        ThreatData cached = second.mThreatAdapter.allGroups.get(0).threats.get(0);
        assertEquals("com.example.cloud", cached.packageName);
        assertTrue(cached.title.contains("EICAR-Test-File"));
        // The pattern of that name makes it a malware row, and the safe group does not say no virus was found.
        assertEquals(3, cached.type);
        for (ThreatData safe : second.mThreatAdapter.allGroups.get(1).threats) assertTrue(safe.type != 4);
    }

    @Test
    public void checkVirusPatternInTheSettingsGetsTheServedVersionThenIsUpToDate() throws Exception {
        String served = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(LocalServer.PATTERNS.toPath()), "UTF-8"))
                .getString("version_name");
        LocalServer server = localServer();
        try {
            for (int status : new int[]{R.string.text_update_complete, R.string.text_no_need_update_pattern}) {
                Activity settings = Robolectric.buildActivity(ora.lib.antivirus.ui.activity.AntivirusSettingsActivity.class, new Intent()).setup().get();
                clickRow(settings, settings.getString(R.string.text_check_virus_pattern));
                VirusPatternUpdateActivity screen = Robolectric.buildActivity(VirusPatternUpdateActivity.class,
                        shadowOf(app).getNextStartedActivity()).setup().get();
                waitForText(screen.statusText, screen.getString(status));
                assertTrue(screen.detailsText.getText().toString().contains(served));
            }
        } finally {
            stop(server);
        }
    }

    @Test
    public void resultScreensWithoutAnAppCloseOrSayItIsGone() {
        assertTrue(Robolectric.buildActivity(AntivirusAppsActivity.class, new Intent()).create().get().isFinishing());
        assertTrue(Robolectric.buildActivity(ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity.class, new Intent())
                .create().get().isFinishing());
        AntivirusAppsActivity gone = Robolectric.buildActivity(AntivirusAppsActivity.class,
                new Intent().putExtra("avsa://package_name", "com.example.removed")).setup().get();
        assertEquals(gone.getString(R.string.text_app_not_installed), gone.stateTextView.getText().toString());
    }
}
