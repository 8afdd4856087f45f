package ora.lib.clipboardmanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.clipboard.data.ClipDatabaseHelper;
import app.core.FeatureRouter;
import clipboard.ClipboardController;
import clipboard.ClipboardRepository;
import com.welvelix.common.ui.thinklist.ToggleItem;
import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.idleUntil;

/** J20.1-J20.3: the current clip and the recorded history; one clip copied or deleted, the history cleared; settings. */
@RunWith(AppTestRunner.class)
public class ClipboardManagerTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private ClipboardManager clipboard;
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // Process singletons: each test starts on a fresh install, where one monitor watches the clipboard.
        ClipboardController started = ReflectionHelpers.getStaticField(ClipboardController.class, "instance");
        if (started != null && started.isMonitoring) started.clipboardManager.removePrimaryClipChangedListener(started.clipChangedListener);
        ReflectionHelpers.setStaticField(ClipboardController.class, "instance", null);
        ReflectionHelpers.setStaticField(ClipboardRepository.class, "instance", null);
        ClipDatabaseHelper.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        opened.add(controller);
        return controller.get();
    }

    /** The screens a test opened close with it: the next test starts with none of their presenters listening. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Runs the clip store's queued work and what it posts to the main thread, a few rounds deep. */
    private static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            ClipboardRepository.getInstance(ApplicationProvider.getApplicationContext()).executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // past the paused frame, whose barrier holds posts
        }
    }

    private ClipboardManagerActivity openFromRouter() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureRouter.routeFeature(from, "clipboard_manager", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ClipboardManagerActivity.class.getName(), intent.getComponent().getClassName());
        return launch(ClipboardManagerActivity.class, intent);
    }

    private void copy(String text) throws InterruptedException {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private List<ClipContent> history() {
        return ClipboardRepository.getInstance(app).getClipContents();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsTheCurrentClipAndTheRecordedHistoryOnASecureScreen() throws Exception {
        ClipboardManagerActivity activity = openFromRouter();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The same text copied twice within a few milliseconds, while the store is busy: recorded once.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        ClipboardRepository.getInstance(app).executor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "meeting at 10"));
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "meeting at 10"));
        busy.countDown();
        settle();
        assertEquals(1, history().size());
        copy("meeting at 10");
        copy("call Anna back");
        idleUntil(() -> activity.adapter.getItemCount() == 2);
        assertEquals("call Anna back", activity.contentTextView.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        RecyclerView list = laidOut(activity.recyclerView);
        assertEquals("call Anna back", ((TextView) list.getChildAt(0).findViewById(R.id.tv_clip_content)).getText().toString());
        assertEquals("meeting at 10", ((TextView) list.getChildAt(1).findViewById(R.id.tv_clip_content)).getText().toString());
    }

    @Test
    public void oneClipIsCopiedBackOrDeletedAndClearAllEmptiesTheHistory() throws InterruptedException {
        ClipboardManagerActivity activity = openFromRouter();
        copy("old address");
        idleUntil(() -> history().size() == 1);
        copy("new address");
        copy("phone 5550100");
        idleUntil(() -> activity.adapter.getItemCount() == 3);

        laidOut(activity.recyclerView).getChildAt(2).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ClipboardManagerContentActivity.class.getName(), detail.getComponent().getClassName());
        ClipboardManagerContentActivity content = launch(ClipboardManagerContentActivity.class, detail);
        assertEquals("old address", ((TextView) content.findViewById(R.id.tv_content)).getText().toString());
        content.findViewById(R.id.btn_copy).performClick();
        idleUntil(() -> "old address".equals(ClipboardController.getInstance(app).getClipboardText()));
        assertEquals("old address", ClipboardController.getInstance(app).getClipboardText());

        ClipboardManagerContentActivity second = launch(ClipboardManagerContentActivity.class, detail);
        second.findViewById(R.id.btn_delete).performClick();
        idleUntil(second::isFinishing);
        assertTrue(second.isFinishing());
        idleUntil(() -> history().size() == 3);
        // The copied clip is recorded again as the newest; the deleted row is gone.
        assertEquals("old address", history().get(0).text);
        assertEquals(3, history().size());

        clickable(activity.getWindow().getDecorView(), activity.getString(R.string.clear_all)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ConfirmDeleteClipboardHistoryDialogFragment");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> history().isEmpty() && activity.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(history().isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void settingsTurnTheChangeNotificationOnAndTheMonitorOff() throws InterruptedException {
        ClipboardManagerActivity activity = openFromRouter();
        clickable(activity.getWindow().getDecorView(), activity.getString(com.ironsource.sdk.mediation.R.string.settings)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ClipboardManagerSettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ClipboardManagerSettingsActivity> settings = Robolectric.buildActivity(ClipboardManagerSettingsActivity.class, intent).setup();
        List<ToggleItem> toggles = new java.util.ArrayList<>();
        collect(settings.get().findViewById(R.id.tl_main), toggles);

        toggles.get(1).performClick();
        assertTrue(ClipboardController.getInstance(app).isChangeNotificationEnabled());
        toggles.get(2).performClick();
        assertFalse(ClipboardController.getInstance(app).isFeatureEnabled());
        toggles.get(0).performClick();
        assertFalse(ClipboardController.getInstance(app).isEnabled());
        int recorded = history().size();
        copy("not recorded");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(recorded, history().size());
    }

    private static void collect(View root, List<ToggleItem> found) {
        if (root instanceof ToggleItem) found.add((ToggleItem) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), found);
        }
    }

    @Test
    public void aClipCopiedWhileTheScreenIsClosedIsAnnouncedUntilTheScreenShowsIt() throws Exception {
        app.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE).edit().putBoolean("clipboard_change_notification_enabled", true).apply();
        openFromRouter();
        settle();
        ActivityController<?> manager = opened.get(0);
        manager.pause().stop(); // the user goes Home
        copy("one-time code 4821");
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, notifications.getActiveNotifications().length);
        android.app.Notification posted = notifications.getActiveNotifications()[0].getNotification();
        assertEquals("one-time code 4821", posted.extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals("clipboard_manager", shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("to_feature"));

        manager.restart().resume(); // back on the screen: the clip is shown and the notification goes
        settle();
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
