package ora.lib.selmemex;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.SelmeMexDatabase;
import app.selmemex.data.GameAppManager;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.AddGameActivity;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.launch;
import static start.MediaTests.openFromRouter;
import static start.MediaTests.waitFor;

/** J15.1-J15.4: games found on first run, added and removed, boosted and launched, and the Games shortcut offer. */
@RunWith(AppTestRunner.class)
public class GameBoostTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // A new process: the game list singletons start over on this test's files.
        GameAppManager.sInstance = null;
        SelmeMexDatabase.instance = null;
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        install("com.example.racer", "Racer", true);
        install("com.example.notes", "Notes", false);
    }

    private void install(String pkg, String label, boolean game) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        appInfo.category = game ? ApplicationInfo.CATEGORY_GAME : ApplicationInfo.CATEGORY_PRODUCTIVITY;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".MainActivity";
        launcher.activityInfo.applicationInfo = appInfo;
        launcher.activityInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".MainActivity"));
    }

    private SelmeMexMainActivity openGameBoost() throws InterruptedException {
        SelmeMexMainActivity main = openFromRouter("game_assistant", SelmeMexMainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    private static List<String> labels(RecyclerView list) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_label)).getText().toString());
        }
        return labels;
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private void addBoostGame(String pkg) {
        GameAppManager.getInstance(app).addBoostGame(new GameApp(pkg, pkg + ".MainActivity"));
    }

    @Test
    public void firstRunFindsTheInstalledGamesAndTheScreenListsThem() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor(() -> app.getSharedPreferences("game_assistant", 0).getBoolean("has_init_games", false));
        assertFalse(app.getSharedPreferences("game_assistant", 0).getBoolean("should_init_games", true));

        SelmeMexMainActivity main = openGameBoost();
        RecyclerView list = main.findViewById(R.id.rv_games);
        waitFor(() -> main.adapter.getItemCount() > 0);
        assertEquals(List.of("Racer"), labels(list));
        assertEquals(View.GONE, main.emptyView.getVisibility());
    }

    @Test
    public void addAGameFromTheAppListThenRemoveItFromTheGameList() throws InterruptedException {
        SelmeMexMainActivity main = openGameBoost();
        waitFor(() -> main.emptyView.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.rl_add_game).performClick();
        Intent toAdd = shadowOf(app).getNextStartedActivity();
        assertEquals(AddGameActivity.class.getName(), toAdd.getComponent().getClassName());
        AddGameActivity add = launch(AddGameActivity.class, toAdd);
        RecyclerView apps = add.findViewById(R.id.rv_apps);
        waitFor(() -> add.adapter.getItemCount() == 2);
        assertEquals(List.of("Notes", "Racer"), labels(apps));
        apps.getChildAt(0).findViewById(R.id.btn_add).performClick();
        waitFor(() -> add.adapter.getItemCount() == 1);
        assertEquals(List.of("Racer"), labels(apps));

        // Back on the game list, which reloads when shown again.
        SelmeMexMainActivity again = launch(SelmeMexMainActivity.class, new Intent(app, SelmeMexMainActivity.class));
        RecyclerView games = again.findViewById(R.id.rv_games);
        waitFor(() -> again.adapter.getItemCount() == 1);
        assertEquals(List.of("Notes"), labels(games));

        // A long press asks to remove the game; confirming takes it off the list.
        games.getChildAt(0).performLongClick();
        SelmeMexMainActivity.RemoveGameConfirmDialog confirm = dialog(again, SelmeMexMainActivity.RemoveGameConfirmDialog.class);
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, again.emptyView.getVisibility());
        assertTrue(GameAppManager.getInstance(app).getBoostGames().isEmpty());
    }

    @Test
    public void boostLaunchesTheGameInItsOwnTaskThenShowsTheGuardedState() throws InterruptedException {
        addBoostGame("com.example.racer");
        SelmeMexMainActivity main = openGameBoost();
        RecyclerView games = main.findViewById(R.id.rv_games);
        waitFor(() -> main.adapter.getItemCount() == 1);
        labels(games);
        games.getChildAt(0).findViewById(R.id.btn_add).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(SelmeMexAnimActivity.class.getName(), boost.getComponent().getClassName());

        ShadowChoreographer.setPaused(false);
        ActivityController<SelmeMexAnimActivity> anim = Robolectric.buildActivity(SelmeMexAnimActivity.class, boost).setup();
        assertEquals(View.VISIBLE, anim.get().boostingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.racer", "com.example.racer.MainActivity"), launch.getComponent());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        anim.pause().resume();
        assertEquals(View.VISIBLE, anim.get().guardedStateView.getVisibility());
        assertEquals(View.GONE, anim.get().boostingView.getVisibility());
        assertEquals("1", anim.get().minutesText.getText().toString());
    }

    @Test
    public void aGameThatFailsToLaunchIsRemoved() throws InterruptedException {
        addBoostGame("com.example.racer");
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.racer", "com.example.racer.MainActivity"));
        shadowOf(app).checkActivities(true);
        ShadowChoreographer.setPaused(false);
        Intent boost = new Intent(app, SelmeMexAnimActivity.class)
                .putExtra("start_game_app", new GameApp("com.example.racer", "com.example.racer.MainActivity"));
        SelmeMexAnimActivity anim = launch(SelmeMexAnimActivity.class, boost);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(() -> GameAppManager.getInstance(app).getBoostGames().isEmpty());
        assertFalse(anim.boostFinished);
    }

    @Test
    public void leavingWithGamesOffersAGamesShortcutOnce() throws InterruptedException {
        addBoostGame("com.example.racer");
        SelmeMexMainActivity main = openGameBoost();
        waitFor(() -> main.adapter.getItemCount() == 1);
        main.onBackPressed();
        SelmeMexMainActivity.SuggestCreateGameShortcutDialog offer = dialog(main, SelmeMexMainActivity.SuggestCreateGameShortcutDialog.class);
        assertFalse(main.isFinishing());
        offer.getDialog().findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        Intent jump = shortcuts.getPinnedShortcuts().get(0).getIntent();
        assertEquals("jump_feature", jump.getAction());
        assertEquals("game_assistant", jump.getStringExtra("to_feature"));
        // Asked once: the next back closes the screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingWithNoGamesOffersNoShortcut() throws InterruptedException {
        SelmeMexMainActivity main = openGameBoost();
        waitFor(() -> main.emptyView.getVisibility() == View.VISIBLE);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(null, dialog(main, SelmeMexMainActivity.SuggestCreateGameShortcutDialog.class));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theRemoveGridRemovesThePickedGames() throws InterruptedException {
        addBoostGame("com.example.racer");
        addBoostGame("com.example.notes");
        ora.lib.selmemex.ui.activity.RemoveGameActivity remove = launch(ora.lib.selmemex.ui.activity.RemoveGameActivity.class,
                new Intent(app, ora.lib.selmemex.ui.activity.RemoveGameActivity.class));
        waitFor(() -> remove.adapter.getItemCount() == 2);
        android.widget.Button button = remove.findViewById(R.id.btn_remove);
        assertFalse(button.isEnabled());
        RecyclerView grid = remove.findViewById(R.id.rv_apps);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 4000);
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String picked = ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        grid.getChildAt(0).performClick();
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(remove::isFinishing);
        List<GameApp> left = GameAppManager.getInstance(app).getBoostGames();
        assertEquals(1, left.size());
        assertFalse(picked.equals(left.get(0).loadLabel(app)));
    }
}
