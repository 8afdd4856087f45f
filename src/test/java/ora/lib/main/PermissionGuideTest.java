package ora.lib.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;
import ora.lib.common.ui.activity.BindNotificationDialogActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30.14, J33.1: the notification-access dialog opens the system settings with the guide over them, and closes
 * once access is granted. */
@RunWith(AppTestRunner.class)
public class PermissionGuideTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
    }

    @Test
    public void notificationAccessDialogOpensTheSettingsWithTheGuideAndClosesOnceGranted() {
        ActivityController<BindNotificationDialogActivity> controller = Robolectric.buildActivity(BindNotificationDialogActivity.class).setup();
        BindNotificationDialogActivity activity = controller.get();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BindNotificationDialogFragment");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens
        }
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The guide over the settings screen, then the settings screen (the latest start comes first).
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(CommonAnimGuideEnableDialogActivity.class.getName(), guide.getComponent().getClassName());
        String appName = app.getString(R.string.app_name);
        assertEquals(app.getString(R.string.dialog_msg_find_and_enable, appName), guide.getCharSequenceExtra("Message").toString());
        assertFalse(Robolectric.buildActivity(CommonAnimGuideEnableDialogActivity.class, guide).setup().get().isFinishing());

        // Back without granting: the dialog stays; with access granted: it closes.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.toast_grant_permission_failed), ShadowToast.getTextOfLatestToast());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/ora.lib.main.service.AppNotificationListenerService");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
