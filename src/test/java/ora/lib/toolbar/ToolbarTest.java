package ora.lib.toolbar;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import flashlight.FlashlightStateEvent;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.main.ui.activity.NotificationSettingActivity;
import ora.lib.toolbar.receiver.RetryStartToolbarReceiver;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.toolbar.ui.activity.ToolbarSettingActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import start.MediaTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;

/** J26.1, J26.2: the toolbar switch turns the ongoing notification on, and off after a confirm; its buttons open
 * features, the torch icon follows the torch, allowing notifications again reposts it, a retry restarts it only
 * while it is on. */
@RunWith(AppTestRunner.class)
public class ToolbarTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        // The toolbar singletons outlive a test in this JVM; this test's app gets its own.
        toolbar.ToolbarManager.instance = null;
        bp.NotificationViewBuilder.instance = null;
    }

    private boolean toolbarOn() {
        return app.getSharedPreferences("toolbar", Context.MODE_PRIVATE).getBoolean("notification_toolbar_enabled", false);
    }

    @Test
    public void switchTurnsTheToolbarOnAndOffAfterAConfirm() {
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        clickable(settings.getWindow().getDecorView(), settings.getString(R.string.title_toolbar)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ToolbarSettingActivity.class.getName(), intent.getComponent().getClassName());
        ToolbarSettingActivity activity = Robolectric.buildActivity(ToolbarSettingActivity.class, intent).setup().get();
        View row = clickable(activity.getWindow().getDecorView(), activity.getString(R.string.enable));
        while (shadowOf(app).getNextStartedService() != null) {
            // services the app starts at launch
        }
        row.performClick();
        assertTrue(toolbarOn());
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        row = clickable(activity.getWindow().getDecorView(), activity.getString(R.string.enable));
        row.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDisableNotificationToolbarDialogFragment");
        assertTrue(toolbarOn());
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(toolbarOn());
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notificationButtonsOpenFeaturesAndTheTorchIconFollowsTheTorch() throws InterruptedException {
        ServiceController<ToolbarService> controller = Robolectric.buildService(ToolbarService.class).create().startCommand(0, 1);
        ToolbarService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(180702, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View view = notification.bigContentView.apply(app, new FrameLayout(app));
        view.findViewById(R.id.ll_toolbar_junk_clean).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("junk_clean", intent.getStringExtra("to_feature"));
        // The antivirus button opens its screen from the start, through the landing and main screens.
        view.findViewById(R.id.ll_toolbar_antivirus).performClick();
        assertEquals(PrepareScanVirusActivity.class.getName(),
                MediaTests.throughLanding(shadowOf(app).getNextStartedActivity()).getComponent().getClassName());

        EventBus.getDefault().post(new FlashlightStateEvent(true));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = 0;
        for (int i = 0; i < 50 && icon != R.drawable.keep_ic_vector_toolbar_torch_on; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Notification posted = shadowOf(manager).getNotification(180702);
            if (posted != null) {
                ImageView torch = posted.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.iv_switch_torch);
                icon = shadowOf(torch.getDrawable()).getCreatedFromResId();
            }
            if (icon != R.drawable.keep_ic_vector_toolbar_torch_on) Thread.sleep(50);
        }
        assertEquals(R.drawable.keep_ic_vector_toolbar_torch_on, icon);

        // Notifications allowed again (the post-notification app op): the toolbar is posted again.
        manager.cancelAll();
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:post_notification", android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        for (int i = 0; i < 50 && shadowOf(manager).getNotification(180702) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shadowOf(manager).getNotification(180702) != null);
        controller.destroy();
    }

    @Test
    public void retryStartsTheToolbarOnlyWhileItIsOn() {
        Intent retry = new Intent().setComponent(new ComponentName(app, RetryStartToolbarReceiver.class));
        while (shadowOf(app).getNextStartedService() != null) {
            // services the app starts at launch
        }
        app.sendBroadcast(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        app.getSharedPreferences("toolbar", Context.MODE_PRIVATE).edit().putBoolean("notification_toolbar_enabled", true).commit();
        app.sendBroadcast(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
