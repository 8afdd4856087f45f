package ora.lib.applock;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.activity.InitLockPatternActivity;
import ora.lib.applock.ui.activity.InitLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import app.lock.prefs.AppLockPrefs;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App lock (J17.1-J17.8): setup, locked apps, unlock, settings, reset, break-in alerts, disguise, purge. */
@RunWith(AppTestRunner.class)
public class AppLockTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        // Each test is a new process: the area's singletons would still hold the last test's application.
        applock.AppLockManager.instance = null;
        business.AppLockManager2.instance = null;
        AppLockPrefs.instance = null;
        lockdata.AppLockDatabase.instance = null;
        lockmanager.ManagerProvider.instance = null;
        toolbar.ToolbarManager.instance = null;
        lockcontrol.LockStateController.getInstance().relockAll();
    }

    /** Frames wait on the paused clock: let it move a little. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next screen started, waiting for background work a little. */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(i == 0 ? 0 : 30);
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertTrue(intent != null);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs a launchable user app. */
    private void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private static void enterPin(ora.lib.applock.ui.activity.ChooseLockPinActivity screen, String pin) {
        screen.pinInput.setText(pin);
        screen.findViewById(R.id.btn_next).performClick();
        idle();
    }

    @Test
    public void firstSetupLocksTheChosenAppsWithAPinAndKeepsOnlyAHashOfTheAnswer() throws Exception {
        installApp("com.whatsapp");
        Robolectric.buildActivity(MainActivity.class, new Intent("jump_feature").putExtra("to_feature", "app_lock")).setup();
        InitAppLockActivity init = open(InitAppLockActivity.class, nextStarted());
        waitFor(() -> init.enableButton.isEnabled());
        assertEquals(init.getString(R.string.btn_enable_applock, 1), init.enableButton.getText().toString());
        init.enableButton.performClick();

        InitLockPatternActivity pattern = open(InitLockPatternActivity.class, nextStarted());
        pattern.findViewById(R.id.tv_switch_lock_type).performClick();
        InitLockPinActivity pin = open(InitLockPinActivity.class, nextStarted());
        enterPin(pin, "12");
        enterPin(pin, "1357");
        assertEquals(pin.getString(R.string.lockpassword_confirm_your_pin_header), pin.hintView.getText().toString());
        enterPin(pin, "1357");

        SecurityQuestionActivity question = open(SecurityQuestionActivity.class, nextStarted());
        question.answerView.setText("  Rex ");
        question.findViewById(R.id.btn_save).performClick();
        idle();
        android.content.SharedPreferences prefs = app.getSharedPreferences("app_lock", 0);
        assertTrue(prefs.getBoolean("inited", false));
        assertTrue(business.PinHelper.checkPin(app, "1357"));
        assertTrue(business.PinHelper.checkSecurityAnswer(app, "Rex"));
        assertTrue(!prefs.getAll().toString().contains("Rex"));
        assertTrue(new lockdata.LockedAppDao(app).getLockedPackages().contains("com.whatsapp"));
    }

    /** App lock set up with a PIN over the given apps, as the first setup leaves it. */
    private void setUpLock(String... packages) {
        for (String packageName : packages) installApp(packageName);
        business.PinHelper.savePin(app, "1357");
        applock.AppLockManager.getInstance(app).lockApps(java.util.Arrays.asList(packages));
        app.getSharedPreferences("app_lock", 0).edit().putBoolean("inited", true).commit();
        applock.AppLockManager.getInstance(app).setLockEnabled(true);
    }

    /** Starts the monitor the lock asks for, as the system would. */
    private ora.lib.applock.service.AppLockMonitorService startMonitor() {
        applock.AppLockManager.getInstance(app).save();
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        while (!ora.lib.applock.service.AppLockMonitorService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        return Robolectric.buildService(ora.lib.applock.service.AppLockMonitorService.class, service).create().get();
    }

    /** A usage event a moment ago (the monitor's window ends at its own clock, which is the wall clock). */
    private void bringToFront(String packageName) throws InterruptedException {
        Thread.sleep(5);
        shadowOf((android.app.usage.UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                packageName, System.currentTimeMillis() - 1, android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aLockedAppInFrontIsCoveredAndOnlyTheRightPinLetsItThrough() throws Exception {
        setUpLock("com.example.chat");
        startMonitor();
        bringToFront("com.example.other");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        bringToFront("com.example.chat");
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.chat", lock.getStringExtra("package_name"));
        ora.lib.applock.business.lockingscreen.AppLockingActivity screen =
                open(ora.lib.applock.business.lockingscreen.AppLockingActivity.class, lock);

        screen.lockingView.passwordEntry.setText("2468");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!screen.isFinishing());
        assertEquals(1, screen.presenter.wrongCount);
        assertEquals("", screen.lockingView.passwordEntry.getText().toString());
        screen.lockingView.passwordEntry.setText("1357");
        assertTrue(screen.isFinishing());
        bringToFront("com.example.chat");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainSchedulesThePurgeOfLockedAppsThatWereRemoved() {
        setUpLock("com.example.chat", "com.example.gone");
        shadowOf(app.getPackageManager()).removePackage("com.example.gone");
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        android.app.job.JobInfo job = scheduler.getPendingJob(180905);
        assertEquals(ora.lib.applock.service.CleanLockedAppDBJobIntentService.class.getName(), job.getService().getClassName());
        Robolectric.buildService(ora.lib.applock.service.CleanLockedAppDBJobIntentService.class).create().get().onHandleWork(new Intent());
        assertEquals(java.util.Collections.singleton("com.example.chat"), new lockdata.LockedAppDao(app).getLockedPackages());
    }

    private ora.lib.applock.business.lockingscreen.AppLockingActivity lockScreen(String packageName) {
        return open(ora.lib.applock.business.lockingscreen.AppLockingActivity.class,
                new Intent(app, ora.lib.applock.business.lockingscreen.AppLockingActivity.class).putExtra("package_name", packageName));
    }

    @Test
    public void aForgottenPinIsResetByAnsweringTheSecurityQuestion() throws Exception {
        setUpLock("com.example.chat");
        SecurityQuestionActivity question = open(SecurityQuestionActivity.class, new Intent(app, SecurityQuestionActivity.class));
        question.answerView.setText("Rex");
        question.findViewById(R.id.btn_save).performClick();
        idle();

        lockScreen("com.example.chat").presenter.onLockTypeSelected(
                ora.lib.applock.business.lockingscreen.LockingScreenPresenter.MENU_FORGOT_PASSWORD);
        ora.lib.applock.ui.activity.AppLockResetPasswordActivity reset =
                open(ora.lib.applock.ui.activity.AppLockResetPasswordActivity.class, nextStarted());
        reset.answerInput.setText("Max");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertTrue(!reset.isFinishing());
        reset.answerInput.setText("Rex");
        reset.findViewById(R.id.btn_confirm).performClick();
        Intent choose = nextStarted();
        assertTrue(choose.getBooleanExtra("to_reset", false));
        ora.lib.applock.ui.activity.ChooseLockPinActivity pin = open(ora.lib.applock.ui.activity.ChooseLockPinActivity.class, choose);
        enterPin(pin, "8642");
        enterPin(pin, "8642");
        assertTrue(pin.isFinishing());
        assertTrue(business.PinHelper.checkPin(app, "8642"));
        assertTrue(!business.PinHelper.checkPin(app, "1357"));
    }

    /** Clicks the row showing the text. */
    private static void clickRow(Activity activity, String text) {
        View row = showing(activity.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }

    private static TextView showing(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsChangeHowTheLockBehaves() throws Exception {
        setUpLock("com.example.chat", "com.example.mail");
        ora.lib.applock.service.AppLockMonitorService monitor = startMonitor();
        Activity settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        clickRow(settings, settings.getString(R.string.item_text_random_password_keyboard));
        clickRow(settings, settings.getString(R.string.item_text_delay_lock));
        assertTrue(lockScreen("com.example.chat").lockingView.randomKeyboardItem.checkBox.isChecked());

        // Delay lock: an app unlocked once stays unlocked while others come to the front.
        shadowOf(app).clearNextStartedActivities();
        monitor.engine.reload();
        lockcontrol.LockStateController.getInstance().unlock("com.example.chat");
        bringToFront("com.example.mail");
        shadowOf(app).clearNextStartedActivities();
        bringToFront("com.example.chat");
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        clickRow(settings, settings.getString(R.string.enable));
        assertTrue(!applock.AppLockManager.getInstance(app).isLockEnabled());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(ora.lib.applock.service.AppLockMonitorService.class.getName(), stopped.getComponent().getClassName());
    }

    /** Draws the dots (0-8, row by row) with one finger. */
    private static void draw(ora.lib.applock.ui.view.PatternLockViewFixed view, int... dots) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 900, 900);
        }
        long time = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == dots.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i, action,
                    view.centerXForColumn(dot % 3), view.centerYForRow(dot / 3), 0));
        }
        idle();
    }

    @Test
    public void changingThePasswordToAPatternInSettingsLetsOnlyThatPatternUnlock() throws Exception {
        setUpLock("com.example.chat");
        Activity settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        clickRow(settings, settings.getString(R.string.item_text_change_password));
        android.app.Dialog chooser = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) settings)
                .getSupportFragmentManager().findFragmentByTag("LockTypeChooserDialog")).getDialog();
        chooser.findViewById(R.id.v_pattern).performClick();
        ora.lib.applock.ui.activity.ChooseLockPatternActivity choose =
                open(ora.lib.applock.ui.activity.ChooseLockPatternActivity.class, nextStarted());
        draw(choose.patternView, 0, 1, 2, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(choose.patternView, 0, 1, 2, 5);
        choose.confirmButton.performClick();
        assertTrue(choose.isFinishing());

        // App lock opened from the app now asks for the pattern.
        Robolectric.buildActivity(MainActivity.class, new Intent("jump_feature").putExtra("to_feature", "app_lock")).setup();
        Intent lock = nextStarted();
        while (!lock.getComponent().getClassName().equals(ora.lib.applock.business.lockingscreen.AppLockingActivity.class.getName())) {
            lock = nextStarted();
        }
        ora.lib.applock.business.lockingscreen.AppLockingActivity screen =
                open(ora.lib.applock.business.lockingscreen.AppLockingActivity.class, lock);
        assertEquals(View.VISIBLE, screen.lockingView.patternLockView.getVisibility());
        draw(screen.lockingView.patternLockView, 0, 1, 2);
        assertEquals(1, screen.presenter.wrongCount);
        assertTrue(!screen.isFinishing());
        draw(screen.lockingView.patternLockView, 0, 1, 2, 5);
        assertTrue(screen.isFinishing());
        assertEquals(ora.lib.applock.ui.activity.AppLockMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void hiddenPatternPathVibrationAndNewAppTipSwitchesAreKeptForTheLock() throws Exception {
        setUpLock("com.example.chat");
        business.PinHelper.savePassword(app, "0125");
        Activity settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        assertTrue(lockScreen("com.example.chat").lockingView.dialPad.tactileFeedbackEnabled);
        clickRow(settings, settings.getString(R.string.item_text_hidden_lock_pattern_path));
        clickRow(settings, settings.getString(R.string.item_text_vibration_feedback));
        clickRow(settings, settings.getString(R.string.item_text_lock_new_app_tip));
        assertTrue(!app.getSharedPreferences("app_lock", 0).getBoolean("lock_new_apps_hint_enabled", true));
        ora.lib.applock.ui.view.LockingView lock = lockScreen("com.example.chat").lockingView;
        assertTrue(lock.patternLockView.inStealthMode);
        assertTrue(lock.hiddenPathItem.checkBox.isChecked());
        assertTrue(!lock.patternLockView.tactileFeedbackEnabled && !lock.dialPad.tactileFeedbackEnabled);
    }

    @Test
    public void anEnrolledFingerprintTurnedOnInSettingsUnlocksTheLockScreen() throws Exception {
        setUpLock("com.example.chat");
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        org.robolectric.shadows.ShadowFingerprintManager finger = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        String item = app.getString(R.string.item_text_fingerprint_unlock);
        Activity settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        assertEquals(null, showing(settings.getWindow().getDecorView(), item));
        finger.setDefaultFingerprints(1);
        settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        clickRow(settings, item);

        ora.lib.applock.business.lockingscreen.AppLockingActivity screen = lockScreen("com.example.chat");
        assertEquals(View.VISIBLE, screen.lockingView.bottomContainer.getVisibility());
        finger.authenticationFails();
        assertTrue(!screen.isFinishing());
        finger.authenticationSucceeds();
        assertTrue(screen.isFinishing());
        assertTrue(lockcontrol.LockStateController.getInstance().isUnlocked("com.example.chat"));
    }

    @Test
    public void wrongPinsTakeAnIntruderPhotoThatIsListedAndDeleted() throws Exception {
        setUpLock("com.example.chat");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
        Activity alertSettings = open(ora.lib.applock.ui.activity.BreakInAlertSettingActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.BreakInAlertSettingActivity.class));
        clickRow(alertSettings, alertSettings.getString(R.string.item_text_break_in_alert));
        assertTrue(business.AppLockManager2.getInstance(app).isBreakInAlertEnabled());

        ora.lib.applock.business.lockingscreen.AppLockingActivity screen = lockScreen("com.example.chat");
        for (String wrong : new String[]{"1111", "2222"}) {
            screen.lockingView.passwordEntry.setText(wrong);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        waitFor(() -> business.AppLockManager2.getInstance(app).dao.countNew() == 1);
        screen.lockingView.passwordEntry.setText("1357");
        assertEquals(ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        ora.lib.applock.ui.activity.BreakInAlertListActivity list = open(ora.lib.applock.ui.activity.BreakInAlertListActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.BreakInAlertListActivity.class));
        waitFor(() -> list.alertAdapter.getItemCount() == 1);
        androidx.recyclerview.widget.RecyclerView alerts = list.findViewById(R.id.trv_break_in_alerts);
        alerts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        alerts.layout(0, 0, 1080, 4000);
        alerts.getChildAt(0).performClick();
        Intent detail = nextStarted();
        ora.lib.applock.ui.activity.BreakInAlertDetailActivity view = open(ora.lib.applock.ui.activity.BreakInAlertDetailActivity.class, detail);
        assertEquals("com.example.chat", view.packageName);
        assertTrue(new java.io.File(view.photoPath).isFile());
        list.setEditMode(true);
        list.selectAllCheckBox.performClick();
        list.deleteButton.performClick();
        idle();
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager()
                .findFragmentByTag("DeleteConfirmDialogFragment")).getDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.alertAdapter.getItemCount() == 0);
        assertEquals(0, business.AppLockManager2.getInstance(app).dao.countNew());
    }

    @Test
    public void disguisedAppsShowTheFakeStoppedDialogInsteadOfTheLock() throws Exception {
        setUpLock("com.example.chat", "com.example.mail");
        ora.lib.applock.ui.activity.DisguiseLockActivity disguise = open(ora.lib.applock.ui.activity.DisguiseLockActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.DisguiseLockActivity.class));
        // The first visit turns the disguise on over the locked apps.
        waitFor(() -> disguise.appListAdapter.items != null && disguise.appListAdapter.items.size() == 2);
        assertTrue(app.getSharedPreferences("app_lock", 0).getBoolean("disguise_enabled", false));
        androidx.recyclerview.widget.RecyclerView list = disguise.findViewById(R.id.trv_disguise_lock);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            app.data.DisguiseAppItem item = disguise.appListAdapter.items.get(list.getChildAdapterPosition(list.getChildAt(i)));
            if (item.packageName.equals("com.example.chat") != item.selected) list.getChildAt(i).performClick();
        }
        waitFor(() -> !lockScreen("com.example.mail").lockingView.disguiseLockMode
                && lockScreen("com.example.chat").lockingView.disguiseLockMode);
        assertEquals(View.VISIBLE, lockScreen("com.example.chat").lockingView.disguiseContainer.getVisibility());
    }

    @Test
    public void theUnlockedMainScreenIsSecureAsksForUsageAccessAndAddsApps() throws Exception {
        setUpLock("com.example.chat");
        installApp("com.example.mail");
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_IGNORED);
        Robolectric.buildActivity(MainActivity.class, new Intent("jump_feature").putExtra("to_feature", "app_lock")).setup();
        Intent confirm = nextStarted();
        while (!confirm.getComponent().getClassName().equals(ora.lib.applock.ui.activity.ConfirmLockPinActivity.class.getName())) {
            confirm = nextStarted();
        }
        ora.lib.applock.ui.activity.ConfirmLockPinActivity pin = open(ora.lib.applock.ui.activity.ConfirmLockPinActivity.class, confirm);
        pin.passwordEntry.setText("1357");
        ora.lib.applock.ui.activity.AppLockMainActivity main = open(ora.lib.applock.ui.activity.AppLockMainActivity.class, nextStarted());
        assertTrue((main.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                ora.lib.applock.ui.activity.AppLockMainActivity.GrantUsageAccessDialogFragment.TAG) != null);

        ora.lib.applock.ui.activity.AddAppLockActivity add = open(ora.lib.applock.ui.activity.AddAppLockActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AddAppLockActivity.class));
        waitFor(() -> add.mAppAdapter.items != null && add.mAppAdapter.items.size() == 1);
        androidx.recyclerview.widget.RecyclerView list = add.findViewById(R.id.rv_apps);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        add.mSaveButton.performClick();
        waitFor(() -> new lockdata.LockedAppDao(app).getLockedPackages().contains("com.example.mail"));
        waitFor(add::isFinishing);
    }

    @Test
    public void searchNarrowsTheAppsOfferedForLocking() throws Exception {
        setUpLock("com.example.chat");
        installApp("com.example.mail");
        installApp("com.example.maps");
        ora.lib.applock.ui.activity.AddAppLockActivity add = open(ora.lib.applock.ui.activity.AddAppLockActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AddAppLockActivity.class));
        waitFor(() -> add.mAppAdapter.items != null && add.mAppAdapter.items.size() == 2);
        java.util.ArrayList<View> search = new java.util.ArrayList<>();
        add.mTitleBar.findViewsWithText(search, add.getString(R.string.search), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        search.get(0).performClick();
        assertEquals(com.welvelix.common.ui.view.TitleBar.j_2.Search, add.mTitleBar.getTitleMode());
        add.mTitleBar.setSearchText("MAIL");
        waitFor(() -> add.mAppAdapter.items.size() == 1);
        assertEquals("com.example.mail", add.mAppAdapter.items.get(0).packageName);
    }

    @Test
    public void theMainScreenAsksForTheOverlayPermissionThenStartsTheToolbar() throws Exception {
        setUpLock("com.example.chat");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        org.robolectric.android.controller.ActivityController<ora.lib.applock.ui.activity.AppLockMainActivity> controller =
                Robolectric.buildActivity(ora.lib.applock.ui.activity.AppLockMainActivity.class,
                        new Intent(app, ora.lib.applock.ui.activity.AppLockMainActivity.class)).setup();
        idle();
        ora.lib.applock.ui.activity.AppLockMainActivity main = controller.get();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialogFragment.TAG);
        ask.getDialog().findViewById(R.id.btn_positive).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop().restart().start().resume();
        idle();
        assertTrue(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", false));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                ora.lib.applock.ui.activity.AppLockMainActivity.ToolbarStartedDialogFragment.TAG) != null);
    }

    @Test
    public void theAdvancedTabGuidesToBreakInAlertsAndTheDisguiseLock() throws Exception {
        setUpLock("com.example.chat");
        ora.lib.applock.ui.activity.AppLockMainActivity main = open(ora.lib.applock.ui.activity.AppLockMainActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockMainActivity.class));
        View advanced = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.applock.ui.AppLockAdvancedFragment) advanced = fragment.getView();
        }
        shadowOf(app).clearNextStartedActivities();
        advanced.findViewById(R.id.v_break_in_alerts).performClick();
        ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity guide =
                open(ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity.class, nextStarted());
        guide.findViewById(R.id.btn_enable).performClick();
        com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity request =
                open(com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity.class, nextStarted());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ora.lib.applock.ui.activity.BreakInAlertListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(business.AppLockManager2.getInstance(app).isBreakInAlertEnabled());

        advanced.findViewById(R.id.v_disguise_lock).performClick();
        ora.lib.applock.ui.activity.DisguiseLockGuideActivity disguise =
                open(ora.lib.applock.ui.activity.DisguiseLockGuideActivity.class, nextStarted());
        disguise.findViewById(R.id.btn_try).performClick();
        idle();
        disguise.findViewById(R.id.btn_ok).performLongClick();
        assertEquals(ora.lib.applock.ui.activity.DisguiseLockActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(disguise.isFinishing());
    }

    @Test
    public void aCameraDeniedForGoodIsExplainedOverTheAppSettings() throws Exception {
        setUpLock("com.example.chat");
        Activity alertSettings = open(ora.lib.applock.ui.activity.BreakInAlertSettingActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.BreakInAlertSettingActivity.class));
        clickRow(alertSettings, alertSettings.getString(R.string.item_text_break_in_alert));
        com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity request =
                open(com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity.class, nextStarted());
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        android.app.Dialog suggest = ((androidx.fragment.app.DialogFragment) request.getSupportFragmentManager()
                .findFragmentByTag("SuggestGrantRuntimePermissionDialogFragment")).getDialog();
        ((androidx.appcompat.app.AlertDialog) suggest).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The app's settings open with the how-to over them.
        Intent howToIntent = nextStarted();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        Activity tip = open(ora.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity.class, howToIntent);
        android.app.Dialog howTo = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) tip)
                .getSupportFragmentManager().findFragmentByTag("EnableCameraPermissionTipDialogFragment")).getDialog();
        assertTrue(showing(howTo.getWindow().getDecorView(), tip.getString(R.string.dialog_message_enable_camera_permission)) != null);
        ((androidx.appcompat.app.AlertDialog) howTo).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tip.isFinishing());
        assertTrue(!business.AppLockManager2.getInstance(app).isBreakInAlertEnabled());
    }

    @Test
    public void setupMistakesAreRefused() throws Exception {
        installApp("com.example.chat");
        InitAppLockActivity init = open(InitAppLockActivity.class, new Intent(app, InitAppLockActivity.class));
        waitFor(() -> init.enableButton.isEnabled());
        init.enableButton.performClick();
        assertEquals(init.getString(R.string.toast_select_apps_to_lock), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!init.isFinishing());

        InitLockPinActivity pin = open(InitLockPinActivity.class, new Intent(app, InitLockPinActivity.class));
        enterPin(pin, "1357");
        enterPin(pin, "7531");
        assertEquals(pin.getString(R.string.lockpassword_confirm_pins_dont_match), pin.hintView.getText().toString());
        assertTrue(!app.getSharedPreferences("app_lock", 0).contains("pin_code_hash"));

        SecurityQuestionActivity question = open(SecurityQuestionActivity.class, new Intent(app, SecurityQuestionActivity.class));
        question.answerView.setText("   ");
        question.findViewById(R.id.btn_save).performClick();
        assertTrue(!question.isFinishing());
        assertTrue(!app.getSharedPreferences("app_lock", 0).contains("encrypted_security_answer"));
    }
}
