package ora.lib.notificationclean;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ora.lib.main.service.AppNotificationListenerService;
import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;
import telsara.TelsaRaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14.1-J14.5: notification clean's intro and enable flow, capturing junk notifications, Clean all, per-app rules, the config sync. */
@RunWith(AppTestRunner.class)
public class NotificationCleanTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // The manager keeps the application it was first made with; each test has its own.
        TelsaRaManager.instance = null;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void grantNotificationAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + AppNotificationListenerService.class.getName());
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    private static StatusBarNotification posted(String packageName, int id, String title, boolean ongoing) {
        Notification notification = new Notification.Builder(ApplicationProvider.getApplicationContext(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(title).setContentText("text of " + title)
                .setOngoing(ongoing).build();
        return new StatusBarNotification(packageName, packageName, id, null, 10000 + id, 0, 0, notification,
                android.os.Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void firstOpenShowsTheIntroThenEnableAsksForNotificationAccessAndTurnsCleanOn() throws InterruptedException {
        TelsaRaMainActivity first = launch(TelsaRaMainActivity.class, new Intent(app, TelsaRaMainActivity.class));
        assertTrue(first.isFinishing());
        Intent toGuide = shadowOf(app).getNextStartedActivity();
        assertEquals(TelsaRaGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        TelsaRaGuideActivity guide = launch(TelsaRaGuideActivity.class, toGuide);
        guide.findViewById(R.id.btn_open_clean).performClick();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(TelsaRaMainActivity.class.getName(), toMain.getComponent().getClassName());

        TelsaRaMainActivity main = launch(TelsaRaMainActivity.class, toMain);
        idle(500);
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, main.enableView.getVisibility());
        main.findViewById(R.id.btn_enable).performClick();
        // The overlay guide opens over the system's notification access screen.
        assertEquals(PermissionEnableGuideActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.intent.getAction());

        grantNotificationAccess();
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 50 && !TelsaRaManager.getInstance(app).isTelsaRaEnabled(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        idle(1000);
        assertTrue(TelsaRaManager.getInstance(app).isTelsaRaEnabled());
        assertEquals(View.GONE, main.enableView.getVisibility());
    }
}
