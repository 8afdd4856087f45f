package ora.lib.appmanager;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appmanagerui.AppListFragment;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.find;
import static start.MediaTests.openFromRouter;
import static start.MediaTests.waitFor;

/** J13.1-J13.3 and J13.5: installed apps by tab with sort order and search, uninstall, APK backup, app info. */
@RunWith(AppTestRunner.class)
public class AppManagerTest {
    private static final long DAY = 86_400_000L;
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws IOException {
        ShadowChoreographer.setPaused(true);
        long now = System.currentTimeMillis();
        // Name order: Atlas, Banjo, Comet; install order: Comet, Atlas, Banjo; size order: Banjo, Comet, Atlas.
        install("com.example.atlas", "Atlas", "1.0", now - 20 * DAY, 3_000);
        install("com.example.banjo", "Banjo", "2.1", now - 10 * DAY, 9_000);
        install("com.example.comet", "Comet", "3.2", now - 30 * DAY, 6_000);
        // The app's own uid, which the all-files access check looks up.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.comet").setFirstTimeStamp(now - 2 * DAY).setLastTimeStamp(now - DAY)
                .setLastTimeUsed(now - DAY).setTotalTimeInForeground(60_000).build());
    }

    private void install(String pkg, String label, String version, long installed, int apkBytes) throws IOException {
        File apk = new File(Environment.getExternalStorageDirectory(), "apks/" + pkg + ".apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkBytes]);
        }
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        appInfo.sourceDir = apk.getPath();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.versionName = version;
        packageInfo.firstInstallTime = installed;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private AppManagerActivity open() throws InterruptedException {
        AppManagerActivity activity = openFromRouter("app_manager", AppManagerActivity.class);
        waitFor(() -> activity.pagerAdapter.getFragment(3) != null && activity.pagerAdapter.getFragment(3).apps != null
                && activity.pagerAdapter.getFragment(3).apps.size() == 3 && activity.isUsageAccessGranted()
                && activity.pagerAdapter.getFragment(3).apps.get(0).lastUsedTime + activity.pagerAdapter.getFragment(3).apps.get(1).lastUsedTime
                + activity.pagerAdapter.getFragment(3).apps.get(2).lastUsedTime > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static List<String> names(AppListFragment tab) {
        RecyclerView list = tab.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        @SuppressWarnings("unchecked")
        T found = (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return found;
    }

    private static void select(AppListFragment tab, String name) {
        names(tab);
        for (int i = 0; i < tab.recyclerView.getChildCount(); i++) {
            View row = tab.recyclerView.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_app_name)).getText())) {
                ((android.widget.CompoundButton) row.findViewById(R.id.cb_select)).setChecked(true);
            }
        }
    }

    @Test
    public void tabsSortByNameInstallationSizeAndLastUsedReverseOnASecondTapAndSearchFilters() throws InterruptedException {
        AppManagerActivity activity = open();
        assertEquals(List.of("Atlas", "Banjo", "Comet"), names(activity.pagerAdapter.getFragment(0)));
        assertEquals(List.of("Banjo", "Atlas", "Comet"), names(activity.pagerAdapter.getFragment(1)));
        assertEquals(List.of("Banjo", "Comet", "Atlas"), names(activity.pagerAdapter.getFragment(2)));
        assertEquals("Comet", names(activity.pagerAdapter.getFragment(3)).get(0));

        // A tap on the Size tab opens it; a second tap reverses its order.
        View sizeTab = clickable(activity.tabIndicator, activity.getString(R.string.size));
        sizeTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, activity.viewPager.getCurrentItem());
        sizeTab.performClick();
        assertEquals(List.of("Atlas", "Comet", "Banjo"), names(activity.pagerAdapter.getFragment(2)));

        // Search filters every tab by name.
        clickable(activity.titleBar, activity.getString(R.string.search)).performClick();
        find(activity.titleBar, EditText.class).setText("an");
        waitFor(() -> names(activity.pagerAdapter.getFragment(0)).equals(List.of("Banjo")));
        assertEquals(List.of("Banjo"), names(activity.pagerAdapter.getFragment(2)));
        activity.onBackPressed();
        waitFor(() -> names(activity.pagerAdapter.getFragment(0)).size() == 3);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void uninstallTheSelectedAfterAConfirmThatShowsTheSpaceFreed() throws InterruptedException {
        AppManagerActivity activity = open();
        AppListFragment byName = activity.pagerAdapter.getFragment(0);
        assertFalse(activity.uninstallButton.isEnabled());
        select(byName, "Atlas");
        select(byName, "Banjo");
        assertEquals(activity.getString(R.string.uninstall_with_count, 2), activity.uninstallButton.getText().toString());
        activity.uninstallButton.performClick();
        DialogFragment confirm = dialog(activity, "uninstall_confirm_dialog");
        String message = String.valueOf(((TextView) confirm.getDialog().findViewById(R.id.tv_message)).getText());
        assertTrue(message, message.startsWith("Uninstall 2 apps? This frees up ") && message.contains(util.CurrencyUtils.formatFileSize(12_000)));
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The system uninstaller opens for each selected app in turn.
        List<String> uninstalled = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Intent delete = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_DELETE, delete.getAction());
            String pkg = delete.getData().getSchemeSpecificPart();
            uninstalled.add(pkg);
            shadowOf(app.getPackageManager()).deletePackage(pkg);
            shadowOf(activity).receiveResult(delete, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(List.of("com.example.atlas", "com.example.banjo"), uninstalled.stream().sorted().collect(java.util.stream.Collectors.toList()));
        waitFor(() -> names(activity.pagerAdapter.getFragment(0)).equals(List.of("Comet")));
    }

    @Test
    public void backupCopiesTheSelectedApksWithProgressAndAResult() throws InterruptedException {
        AppManagerActivity activity = open();
        activity.backupButton.performClick();
        assertEquals(null, dialog(activity, "backup_confirm_dialog"));

        select(activity.pagerAdapter.getFragment(0), "Atlas");
        select(activity.pagerAdapter.getFragment(0), "Comet");
        activity.backupButton.performClick();
        DialogFragment confirm = dialog(activity, "backup_confirm_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("backup_apk_result_dialog") != null);
        DialogFragment result = dialog(activity, "backup_apk_result_dialog");
        assertEquals(activity.getString(R.string.backup_success_result, 2),
                ((TextView) result.getDialog().findViewById(R.id.tv_backup_result)).getText().toString());
        File dir = new File(backupstore.BackupStorage.getBackupPath());
        assertEquals(3_000, new File(dir, "Atlas_1.0.apk").length());
        assertEquals(6_000, new File(dir, "Comet_3.2.apk").length());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog"));

        // "Check" opens the backup manager.
        ((AlertDialog) result.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ora.lib.appmanager.ui.activity.AppBackupManagerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAppsInfoSheetOpensTheSystemAppDetails() throws InterruptedException {
        AppManagerActivity activity = open();
        AppListFragment byName = activity.pagerAdapter.getFragment(0);
        names(byName);
        byName.recyclerView.getChildAt(1).performClick();
        DialogFragment sheet = dialog(activity, "AppInfoDialog");
        View content = sheet.getDialog().findViewById(R.id.tv_package_name).getRootView();
        assertEquals("com.example.banjo", ((TextView) content.findViewById(R.id.tv_package_name)).getText().toString());
        assertEquals("2.1", ((TextView) content.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_version)).getText().toString());
        assertEquals(util.CurrencyUtils.formatFileSize(9_000), ((TextView) content.findViewById(R.id.tv_app_size)).getText().toString());
        content.findViewById(R.id.v_show_detail_row).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.banjo", details.getDataString());
    }

    private static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            if (name != null && text.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void backupManagerListsTheBackupsAndSharesInstallsAndDeletesOne() throws Exception {
        // A backup of an installed app: this app's own APK.
        File dir = new File(backupstore.BackupStorage.getBackupPath());
        dir.mkdirs();
        File backup = new File(dir, "Own_1.0.apk");
        java.nio.file.Files.copy(new File(app.getApplicationInfo().sourceDir).toPath(), backup.toPath());
        String label = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();

        AppManagerActivity manager = open();
        clickable(manager.titleBar, manager.getString(com.ironsource.sdk.mediation.R.string.settings)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ora.lib.appmanager.ui.activity.AppBackupManagerActivity backups =
                Robolectric.buildActivity(ora.lib.appmanager.ui.activity.AppBackupManagerActivity.class, intent).setup().get();
        waitFor(() -> backups.loadingView.getVisibility() == View.GONE);
        View row = rowShowing(backups.recyclerView, label);
        assertTrue(row != null);

        // Share, then install (first asking to allow installs), then delete after a confirm.
        row.performClick();
        DialogFragment sheet = dialog(backups, "backup_menu_dialog");
        sheet.getDialog().findViewById(R.id.v_share_apk_row).performClick();
        Intent share = shadowOf(backups).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        rowShowing(backups.recyclerView, label).performClick();
        dialog(backups, "backup_menu_dialog").getDialog().findViewById(R.id.v_install_row).performClick();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(backups).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        rowShowing(backups.recyclerView, label).performClick();
        dialog(backups, "backup_menu_dialog").getDialog().findViewById(R.id.v_install_row).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        rowShowing(backups.recyclerView, label).performClick();
        dialog(backups, "backup_menu_dialog").getDialog().findViewById(R.id.v_delete_row).performClick();
        DialogFragment confirm = dialog(backups, "delete_confirm_dialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !backup.exists() && backups.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutUsageAccessTheLastUsedTabAsksForIt() throws InterruptedException {
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);
        AppManagerActivity activity = openFromRouter("app_manager", AppManagerActivity.class);
        waitFor(() -> activity.pagerAdapter.getFragment(3) != null && activity.pagerAdapter.getFragment(3).apps != null
                && !activity.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppListFragment lastUsed = activity.pagerAdapter.getFragment(3);
        assertEquals(View.VISIBLE, lastUsed.grantView.getVisibility());
        assertEquals(View.GONE, lastUsed.recyclerView.getVisibility());
        assertEquals(List.of("Atlas", "Banjo", "Comet"), names(activity.pagerAdapter.getFragment(0)));
        lastUsed.getView().findViewById(R.id.btn_grant).performClick();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
