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
/** App lock settings that reach the lock screen: the password changed to a pattern, its hidden path, vibration, fingerprint; the camera of break-in alerts. */
public class AppLockSettingsTest extends AppLockTestBase {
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
}
