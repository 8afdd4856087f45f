package ora.lib.applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.activity.InitLockPatternActivity;
import ora.lib.applock.ui.activity.InitLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.waitFor;

/** App lock (J17.1-J17.8): setup, locked apps, unlock, settings, reset, break-in alerts, disguise, purge. */
public class AppLockTest extends AppLockTestBase {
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

    @Test
    public void firstSetupWithAPatternSavesItLocksTheAppsAndAsksTheSecurityQuestion() throws Exception {
        installApp("com.whatsapp");
        InitAppLockActivity init = open(InitAppLockActivity.class, new Intent(app, InitAppLockActivity.class));
        waitFor(() -> init.enableButton.isEnabled());
        init.enableButton.performClick();
        InitLockPatternActivity pattern = open(InitLockPatternActivity.class, nextStarted());
        draw(pattern.patternView, 0, 3, 6, 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(pattern.patternView, 0, 3, 6, 7);
        pattern.confirmButton.performClick();
        Intent question = nextStarted();
        assertEquals(SecurityQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertTrue(business.PinHelper.checkPattern(app, "0367"));
        assertTrue(applock.AppLockManager.getInstance(app).isLockEnabled());
        assertTrue(new lockdata.LockedAppDao(app).getLockedPackages().contains("com.whatsapp"));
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
    public void afterARestartTheAppsStartBringsTheMonitorBack() {
        setUpLock("com.example.chat");
        shadowOf(app).clearStartedServices();
        // The process starts again with app lock on: the app's start delegates run.
        ora.lib.application.ApplicationDelegateManager start = new ora.lib.application.ApplicationDelegateManager(app,
                ora.lib.application.ApplicationDelegateManager.instance.config);
        start.initDelegates();
        for (delegate.ApplicationDelegate delegate : start.delegates) delegate.onCreate();
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && !ora.lib.applock.service.AppLockMonitorService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        assertTrue(service != null);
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

    @Test
    public void settingsChangeHowTheLockBehaves() throws Exception {
        setUpLock("com.example.chat", "com.example.mail");
        ora.lib.applock.service.AppLockMonitorService monitor = startMonitor();
        Activity settings = open(ora.lib.applock.ui.activity.AppLockSettingsActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockSettingsActivity.class));
        clickRow(settings, settings.getString(R.string.item_text_security_question));
        assertEquals(SecurityQuestionActivity.class.getName(), nextStarted().getComponent().getClassName());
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
        assertEquals(disguise.getString(R.string.enabled), ((android.widget.TextView) disguise.findViewById(R.id.tv_switch)).getText().toString());
        assertEquals(View.GONE, disguise.findViewById(R.id.v_mask).getVisibility());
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
    public void theDisguiseListReloadsEachTimeItsScreenComesBack() throws Exception {
        setUpLock("com.example.chat", "com.example.mail");
        org.robolectric.android.controller.ActivityController<ora.lib.applock.ui.activity.DisguiseLockActivity> screen =
                Robolectric.buildActivity(ora.lib.applock.ui.activity.DisguiseLockActivity.class,
                        new Intent(app, ora.lib.applock.ui.activity.DisguiseLockActivity.class)).setup();
        ora.lib.applock.ui.activity.DisguiseLockActivity disguise = screen.get();
        waitFor(() -> disguise.appListAdapter.items != null && disguise.appListAdapter.items.size() == 2);
        // Away and back; away again while another app is locked, and back.
        screen.pause().stop().restart().start().resume();
        idle();
        screen.pause().stop();
        installApp("com.example.notes");
        applock.AppLockManager.getInstance(app).lockController.lockApp("com.example.notes");
        screen.restart().start().resume();
        waitFor(() -> disguise.appListAdapter.items.size() == 3);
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
