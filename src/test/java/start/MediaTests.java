package start;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.FeatureRouter;
import ora.lib.main.ui.activity.LandingActivity;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.CleanFeaturesGridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the tests share: open a feature from the main screen or its router key, wait, find views. */
public final class MediaTests {
    private MediaTests() {
    }

    /** Agreement done, engine screen seen, all-files access (an app op, allowed here, checked on the first external dir). */
    public static void firstRunDone() {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        // Each test is a new process: JobIntentService keeps the job scheduler of the first app it saw.
        try {
            java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper and the real background executors run until done holds: at most 1000 rounds, or 60 s of
     * real time where a loaded machine needs longer for them.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        for (int i = 0; (i < 1000 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** idleUntil, then fails the test unless done holds. */
    public static void waitFor(BooleanSupplier done) {
        idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    public static void idle(long ms) {
        idleUntil(new BooleanSupplier() {
            final long end = System.currentTimeMillis() + ms;

            @Override
            public boolean getAsBoolean() {
                return System.currentTimeMillis() >= end;
            }
        });
    }

    /** Builds the activity and, unless it finished in onCreate, brings it to the front. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    /** Routes the FeatureRouter key from a plain activity and launches the screen it starts, which must be of cls. */
    public static <T extends Activity> T openFromRouter(String key, Class<T> cls) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureRouter.routeFeature(from, key, null);
        Intent intent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Opens the landing screen with the intent, then the main screen it starts; answers the Intent the main screen started. */
    public static Intent throughLanding(Intent toLanding) {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(LandingActivity.class, toLanding).setup();
        Intent toMain = null;
        for (int i = 0; i < 20 && toMain == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            toMain = shadowOf(app).getNextStartedActivity();
        }
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next started activity of the given class (others started on the way are passed over), or null. */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && cls.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    /** Starts the main screen and taps the Clean-grid item of the key; answers the Intent the app started. */
    public static Intent openFromCleanGrid(String key, Class<? extends Activity> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        find(main.getWindow().getDecorView(), CleanFeaturesGridView.class).featureViews.get(key).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return nextStarted(cls);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the list row at position laid out on a 1080 x 1920 screen, or the row's view of that id (0: the row). */
    public static View holderView(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** The activity's fragment of the type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** The clickable view showing the text or described by it (title-bar buttons), or null. */
    public static View clickable(View root, CharSequence text) {
        boolean match = text.toString().contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())
                || root instanceof TextView && text.toString().contentEquals(((TextView) root).getText());
        if (match && root.isShown()) {
            View view = root;
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            if (view != null) return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View clickable(Activity activity, int textRes) {
        return clickable(activity.getWindow().getDecorView(), activity.getString(textRes));
    }

    /** Clicks the dialog's button (DialogInterface.BUTTON_POSITIVE ...) of the latest dialog. */
    public static void clickDialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // A frame that is due holds back the click message until it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
