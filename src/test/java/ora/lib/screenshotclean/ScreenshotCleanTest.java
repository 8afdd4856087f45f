package ora.lib.screenshotclean;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.util.UiUtils;
import app.core.RecycleBinDirs;
import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.service.CleanScreenshotRecycleBinJobIntentService;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import screenshot.model.ScreenshotBucket;
import start.AppTestRunner;
import start.FakeMediaStore;
import start.MediaTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickDialogButton;
import static start.MediaTests.clickable;
import static start.MediaTests.idleUntil;
import static start.MediaTests.nextStarted;
import static start.MediaTests.waitFor;

/** J5.1-J5.4: screenshots listed by month, deleted into the screenshot recycle bin, restored or deleted for good, purged. */
@RunWith(AppTestRunner.class)
public class ScreenshotCleanTest {
    private static final long DAY = 86_400_000L;
    private final Application app = ApplicationProvider.getApplicationContext();
    private FakeMediaStore media;
    private File shots;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        MediaTests.firstRunDone();
        // The recycle-bin store and the app holder the presenter opens it with are process-wide; each test is a fresh install.
        appcore.AppContextHolder.application = app;
        screenshotcore.FolderRequest.instance = null;
        screenshot.recycle.ScreenshotRecycleDatabase.instance = null;
        media = FakeMediaStore.install();
        shots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        shots.mkdirs();
    }

    private File shot(File dir, String name, int size, long takenMs) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        media.add("images", file, 1080, 1920, takenMs, 0);
        return file;
    }

    private ScreenshotMainActivity open(Intent intent) {
        ScreenshotMainActivity activity = Robolectric.buildActivity(ScreenshotMainActivity.class, intent).setup().get();
        idleUntil(() -> activity.mLoadingView.getVisibility() != View.VISIBLE);
        MediaTests.idle(300);
        return activity;
    }

    private static View holderView(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static List<String> names(List<ScreenshotImage> images) {
        List<String> names = new ArrayList<>();
        for (ScreenshotImage image : images) names.add(new File(image.getData()).getName());
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void listFromTheCleanGridGroupsScreenshotsByDayWithSizeAndSelectAll() throws Exception {
        File a = shot(shots, "a.png", 3000, now - 60_000);
        File b = shot(shots, "b.jpg", 2000, now - 120_000);
        File c = shot(shots, "c.png", 1000, now - 62 * DAY);
        shot(shots, "d.gif", 500, now - 60_000);                                            // not a png or jpg
        shot(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), "e.jpg", 700, now); // not a screenshot
        ScreenshotMainActivity activity = open(MediaTests.openFromCleanGrid("screenshot_clean", ScreenshotMainActivity.class));

        List<Object> groups = activity.imageAdapter.groups;
        assertEquals(2, groups.size());
        assertEquals(List.of("a.png", "b.jpg"), names(((ScreenshotBucket) groups.get(0)).images));
        assertEquals(List.of("c.png"), names(((ScreenshotBucket) groups.get(1)).images));
        RecyclerView list = activity.findViewById(R.id.rv_screenshots);
        assertEquals(UiUtils.formatFileSize(a.length() + b.length() + c.length()).first,
                ((android.widget.TextView) holderView(list, 0, R.id.tv_size)).getText().toString());

        holderView(list, 1, R.id.tv_btn_select).performClick();
        MediaTests.idle(200);
        assertEquals(List.of("a.png", "b.jpg"), names(activity.getPresenter().getSortedImages()));
        holderView(list, 1, R.id.tv_btn_select).performClick();
        MediaTests.idle(200);
        assertTrue(activity.getPresenter().getSortedImages().isEmpty());
        // Nothing selected: clean asks nothing.
        activity.mCleanButton.performClick();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("ConfirmCleanScreenshotsDialog"));
    }

    private ScreenshotMainActivity deleteNewestMonth() throws Exception {
        ScreenshotMainActivity activity = open(new Intent(app, ScreenshotMainActivity.class));
        RecyclerView list = activity.findViewById(R.id.rv_screenshots);
        holderView(list, 1, R.id.tv_btn_select).performClick();
        MediaTests.idle(200);
        activity.mCleanButton.performClick();
        MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        MediaTests.idle(1000);
        return activity;
    }

    @Test
    public void deleteMovesTheSelectedIntoTheRecycleBin() throws Exception {
        File a = shot(shots, "a.png", 3000, now - 60_000);
        File c = shot(shots, "c.png", 1000, now - 62 * DAY);
        ScreenshotMainActivity activity = deleteNewestMonth();

        assertFalse(a.exists());
        assertTrue(c.exists());
        assertEquals(1, RecycleBinDirs.getScreenshotsDir(app).list().length);
        assertEquals(1, activity.imageAdapter.groups.size());
        assertEquals(List.of("c.png"), names(((ScreenshotBucket) activity.imageAdapter.groups.get(0)).images));
    }

    @Test
    public void recycleBinRestoresAndDeletesForGoodAndTheListReloads() throws Exception {
        File a = shot(shots, "a.png", 3000, now - 60_000);
        File b = shot(shots, "b.png", 2000, now - 120_000);
        ScreenshotMainActivity main = deleteNewestMonth();
        assertFalse(a.exists() || b.exists());
        clickable(main, R.string.recycle_bin).performClick();
        Intent intent = nextStarted(ScreenshotRecycleBinActivity.class);
        ScreenshotRecycleBinActivity bin = Robolectric.buildActivity(ScreenshotRecycleBinActivity.class, intent).setup().get();
        RecyclerView list = bin.findViewById(R.id.rv_recycled_screenshots);
        // The list shows the day's header and the recycled screenshots once the presenter has them.
        waitFor(() -> bin.getPresenter().getItems().size() == 2 && list.getAdapter().getItemCount() == 3);

        holderView(list, 1, R.id.cb_select).performClick();
        bin.restoreButton.performClick();
        waitFor(() -> bin.getPresenter().getItems().size() == 1 && list.getAdapter().getItemCount() == 2);
        assertTrue(a.exists() ^ b.exists());

        holderView(list, 1, R.id.cb_select).performClick();
        bin.deleteButton.performClick();
        MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> bin.getPresenter().getItems().isEmpty());
        assertEquals(0, RecycleBinDirs.getScreenshotsDir(app).list().length);
        assertTrue(a.exists() ^ b.exists());

        bin.finish();
        assertEquals(257, shadowOf(bin).getResultCode());
        main.onActivityResult(17, 257, null);
        idleUntil(() -> main.imageAdapter.groups.size() == 1);
        assertEquals(1, ((ScreenshotBucket) main.imageAdapter.groups.get(0)).images.size());
    }

    @Test
    public void purgeDeletesRecycledScreenshotsOlderThanAWeek() throws Exception {
        shot(shots, "a.png", 3000, now - 60_000);
        shot(shots, "b.png", 2000, now - 120_000);
        deleteNewestMonth();
        screenshotcore.FolderRequest store = screenshotcore.FolderRequest.getInstance(app);
        android.database.sqlite.SQLiteDatabase db = ((database.DatabaseHelper) store.repository.dbHelper).getWritableDatabase();
        android.database.Cursor rows = db.query("screenshot_recycle_bin", null, null, null, null, null, "_id");
        rows.moveToFirst();
        long oldId = rows.getLong(rows.getColumnIndexOrThrow("_id"));
        rows.close();
        db.execSQL("UPDATE screenshot_recycle_bin SET deleted_time = ? WHERE _id = ?", new Object[]{now - 8 * DAY, oldId});

        // The main screen enqueues the purge once a day.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MediaTests.idle(500);
        assertTrue(app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(191112) != null);
        CleanScreenshotRecycleBinJobIntentService service = Robolectric.buildService(CleanScreenshotRecycleBinJobIntentService.class).create().get();
        service.onHandleWork(new Intent(app, CleanScreenshotRecycleBinJobIntentService.class));
        idleUntil(() -> RecycleBinDirs.getScreenshotsDir(app).list().length == 1);

        assertEquals(1, RecycleBinDirs.getScreenshotsDir(app).list().length);
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "screenshot_recycle_bin"));
    }
}
