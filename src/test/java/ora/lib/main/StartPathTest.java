package ora.lib.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.main.ui.activity.LandingActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J0.1: the launcher's landing screen, the agreement on first run, then the first-run engine screen or main; jump intents. */
@RunWith(AppTestRunner.class)
public class StartPathTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    private static <T extends Activity> ActivityController<T> launch(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent()).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller;
    }

    private Intent nextStarted(long waitMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheAgreementAndAgreeGoesOnToTheEngineScreen() {
        ActivityController<LandingActivity> landing = launch(LandingActivity.class);
        assertTrue(landing.get().isFinishing());
        assertEquals(AgreementActivity.class.getName(), nextStarted(0).getComponent().getClassName());

        ActivityController<AgreementActivity> agreement = launch(AgreementActivity.class);
        agreement.get().findViewById(R.id.btn_agree).performClick();
        assertTrue(app.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_agreement_agreed", false));
        assertEquals(LandingActivity.class.getName(), nextStarted(0).getComponent().getClassName());

        launch(LandingActivity.class);
        assertEquals(InitEngineActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void jumpIntentReachesMainWhichOpensTheFeature() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putInt("launch_times", 3).commit();
        Intent jump = new Intent("jump_feature").putExtra("to_feature", "junk_clean");
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class, jump).setup();
        Intent toMain = nextStarted(10000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("junk_clean", toMain.getStringExtra("to_feature"));
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        assertEquals(ora.lib.junkclean.ui.activity.PrepareScanJunkActivity.class.getName(),
                nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void laterLaunchGoesToTheMainScreenAfterTheAdFindsNoFill() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false)
                .putInt("launch_times", 3).commit();
        launch(LandingActivity.class);
        Intent next = nextStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingAndReturningDuringTheSplashOpensTheNextScreenOnce() {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        ActivityController<LandingActivity> landing = launch(LandingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        landing.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
