package ora.lib.applock;

import android.app.Activity;
import android.app.Application;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import phone.master.clean.battery.antivirus.ora.R;
import app.lock.prefs.AppLockPrefs;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;

/** What the app lock tests share: a fresh area per test, the app lock as the first setup leaves it, the user's gestures. */
@RunWith(AppTestRunner.class)
public abstract class AppLockTestBase {
    protected final Application app = ApplicationProvider.getApplicationContext();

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
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The next screen started, waiting for background work a little. */
    protected Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(i == 0 ? 0 : 30);
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertTrue(intent != null);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs a launchable user app. */
    protected void installApp(String packageName) {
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

    protected static void enterPin(ora.lib.applock.ui.activity.ChooseLockPinActivity screen, String pin) {
        screen.pinInput.setText(pin);
        screen.findViewById(R.id.btn_next).performClick();
        idle();
    }

    /** App lock set up with a PIN over the given apps, as the first setup leaves it. */
    protected void setUpLock(String... packages) {
        for (String packageName : packages) installApp(packageName);
        business.PinHelper.savePin(app, "1357");
        applock.AppLockManager.getInstance(app).lockApps(java.util.Arrays.asList(packages));
        app.getSharedPreferences("app_lock", 0).edit().putBoolean("inited", true).commit();
        applock.AppLockManager.getInstance(app).setLockEnabled(true);
    }

    /** Starts the monitor the lock asks for, as the system would. */
    protected ora.lib.applock.service.AppLockMonitorService startMonitor() {
        applock.AppLockManager.getInstance(app).save();
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        while (!ora.lib.applock.service.AppLockMonitorService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        return Robolectric.buildService(ora.lib.applock.service.AppLockMonitorService.class, service).create().get();
    }

    /** A usage event a moment ago (the monitor's window ends at its own clock, which is the wall clock). */
    protected void bringToFront(String packageName) throws InterruptedException {
        Thread.sleep(5);
        shadowOf((android.app.usage.UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                packageName, System.currentTimeMillis() - 1, android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected ora.lib.applock.business.lockingscreen.AppLockingActivity lockScreen(String packageName) {
        return open(ora.lib.applock.business.lockingscreen.AppLockingActivity.class,
                new Intent(app, ora.lib.applock.business.lockingscreen.AppLockingActivity.class).putExtra("package_name", packageName));
    }

    /** Clicks the row showing the text. */
    protected static void clickRow(Activity activity, String text) {
        clickable(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    protected static TextView showing(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the dots (0-8, row by row) with one finger. */
    protected static void draw(ora.lib.applock.ui.view.PatternLockViewFixed view, int... dots) {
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
}
