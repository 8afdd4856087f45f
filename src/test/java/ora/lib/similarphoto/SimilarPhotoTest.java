package ora.lib.similarphoto;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.common.util.UiUtils;
import app.core.RecycleBinDirs;
import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;
import ora.lib.similarphoto.model.RecycledPhoto;
import ora.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;
import ora.lib.similarphoto.ui.activity.RecycledPhotoPreviewActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import start.FakeMediaStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.MediaTests.clickDialogButton;
import static start.MediaTests.clickable;
import static start.MediaTests.holderView;
import static start.MediaTests.idleUntil;
import static start.MediaTests.nextStarted;

/** J4.1-J4.5: similar photos found on real pixels, reviewed, cleaned into the photo recycle bin, restored or purged. */
@RunWith(AppTestRunner.class)
public class SimilarPhotoTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private FakeMediaStore media;
    private File camera;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        start.MediaTests.firstRunDone();
        // The database helper is a process-wide singleton; each test is a fresh install.
        photorecycle.PhotoRecycleBinDao.PhotoRecycleBinDatabase.instance = null;
        media = FakeMediaStore.install();
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
    }

    /** A 64 x 48 grey gradient (left dark or left bright); a sharp one has fine stripes on it. */
    private File photo(String name, boolean darkLeft, boolean sharp, long takenMs) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                int v = 20 + (darkLeft ? x : 63 - x) * 3 + (sharp && (x + y) % 2 == 0 ? 12 : 0);
                image.setRGB(x, y, (v << 16) | (v << 8) | v);
            }
        }
        File file = new File(camera, name);
        ImageIO.write(image, "png", file);
        media.add("images", file, 64, 48, takenMs, 0);
        return file;
    }

    private SimilarPhotoMainActivity open(Intent intent) {
        SimilarPhotoMainActivity activity = Robolectric.buildActivity(SimilarPhotoMainActivity.class, intent).setup().get();
        idleUntil(() -> !activity.photoAdapter.getGroups().isEmpty() || activity.emptyView.getVisibility() == View.VISIBLE);
        start.MediaTests.idle(300);
        return activity;
    }

    private SimilarPhotoMainActivity scanned() {
        return open(new Intent(app, SimilarPhotoMainActivity.class));
    }

    private static List<String> names(Iterable<ScannedPhoto> photos) {
        List<String> names = new ArrayList<>();
        for (ScannedPhoto photo : photos) names.add(photo.file.getName());
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void scanFromTheCleanGridGroupsSimilarPhotosAndSelectsAllButTheSharpest() throws Exception {
        File a = photo("a.png", true, false, now - 60_000);
        photo("b.png", true, true, now - 30_000);
        photo("c.png", false, false, now - 20_000);          // other picture
        photo("d.png", true, false, now - 3 * 3600_000L);    // same picture, hours apart
        SimilarPhotoMainActivity activity = open(start.MediaTests.openFromCleanGrid("similar_photos", SimilarPhotoMainActivity.class));

        assertEquals(1, activity.photoAdapter.getGroups().size());
        PhotoGroup group = activity.photoAdapter.getGroups().get(0);
        assertEquals(List.of("a.png", "b.png"), names(group.photos));
        assertEquals("b.png", group.getBestPhoto().file.getName());
        assertEquals(List.of("a.png"), names(activity.photoAdapter.getSelectedPhotos()));
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        // The space of the selection comes from a background task.
        idleUntil(() -> UiUtils.formatFileSize(a.length()).first.contentEquals(activity.sizeText.getText()));
        assertEquals(UiUtils.formatFileSize(a.length()).first, activity.sizeText.getText().toString());
    }

    @Test
    public void reviewInFullScreenTogglesAPhotoAndKeepBestSelectsAgain() throws Exception {
        photo("a.png", true, false, now - 60_000);
        photo("b.png", true, true, now - 30_000);
        SimilarPhotoMainActivity activity = scanned();
        PhotoGroup group = activity.photoAdapter.getGroups().get(0);
        RecyclerView list = activity.findViewById(R.id.rv_photos);
        int positionOfA = 1 + group.photos.indexOf(group.photoSet.iterator().next());
        holderView(list, positionOfA, R.id.iv_image).performClick();

        Intent intent = nextStarted(SimilarPhotoImageViewActivity.class);
        SimilarPhotoImageViewActivity viewer = Robolectric.buildActivity(SimilarPhotoImageViewActivity.class, intent).setup().get();
        assertEquals("a.png", viewer.currentPhoto.file.getName());
        viewer.selectImageView.performClick();
        assertEquals(viewer.getString(R.string.desc_selected_similar_photos_in_group, 0), viewer.descText.getText().toString());
        viewer.finish();
        activity.onActivityResult(27, 0, null);
        start.MediaTests.idle(300);
        assertFalse(activity.cleanButton.isEnabled());

        // Nothing selected: clean asks nothing.
        activity.cleanButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        activity.keepBestSwitch.setChecked(false);
        activity.keepBestSwitch.setChecked(true);
        assertEquals(List.of("a.png"), names(activity.photoAdapter.getSelectedPhotos()));
        assertTrue(activity.cleanButton.isEnabled());
    }

    private SimilarPhotoMainActivity cleanSelected(SimilarPhotoMainActivity activity) {
        activity.cleanButton.performClick();
        start.MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("clean_photos_progress_dialog") == null);
        start.MediaTests.idle(300);
        return activity;
    }

    @Test
    public void cleanMovesTheSelectedIntoThePhotoRecycleBin() throws Exception {
        File a = photo("a.png", true, false, now - 60_000);
        File b = photo("b.png", true, true, now - 30_000);
        SimilarPhotoMainActivity activity = cleanSelected(scanned());

        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(1, RecycleBinDirs.getSimilarPhotoDir(app).list().length);
        // The group has one photo left: no group remains.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(app.getString(R.string.desc_clean_similar_photos_success, 1), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recycleBinPreviewsRestoresAndDeletesForGood() throws Exception {
        File a = photo("a.png", true, false, now - 60_000);
        photo("b.png", true, true, now - 30_000);
        File e = photo("e.png", true, false, now - 10_000);
        SimilarPhotoMainActivity main = cleanSelected(scanned());
        assertFalse(a.exists() || e.exists());
        clickable(main, R.string.recycle_bin).performClick();
        PhotoRecycleBinActivity bin = Robolectric.buildActivity(PhotoRecycleBinActivity.class, nextStarted(PhotoRecycleBinActivity.class)).setup().get();
        idleUntil(() -> bin.adapter != null);
        assertEquals(2, bin.adapter.photos.size());
        RecyclerView list = bin.findViewById(R.id.trv_recycled_photos);

        holderView(list, 1, R.id.iv_image).performClick();
        Intent preview = nextStarted(RecycledPhotoPreviewActivity.class);
        RecycledPhotoPreviewActivity previewActivity = Robolectric.buildActivity(RecycledPhotoPreviewActivity.class, preview).setup().get();
        RecycledPhoto first = bin.adapter.photos.get(0);
        File firstSource = new File(first.sourcePath);
        assertEquals(util.CurrencyUtils.formatSize(new File(RecycleBinDirs.getSimilarPhotoDir(app), first.uuid).length()),
                ((android.widget.TextView) previewActivity.findViewById(R.id.tv_size)).getText().toString());

        holderView(list, 1, R.id.cb_select).performClick();
        bin.restoreButton.performClick();
        idleUntil(() -> bin.adapter.photos.size() == 1);
        assertTrue(firstSource.exists());

        RecycledPhoto second = bin.adapter.photos.get(0);
        holderView(list, 1, R.id.cb_select).performClick();
        bin.deleteButton.performClick();
        start.MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> bin.adapter.photos.isEmpty());
        assertFalse(new File(RecycleBinDirs.getSimilarPhotoDir(app), second.uuid).exists());
        assertFalse(new File(second.sourcePath).exists());
        assertEquals(View.VISIBLE, bin.emptyView.getVisibility());
    }

    @Test
    public void dailyPurgeDeletesRecycledPhotosOlderThanAWeek() throws Exception {
        photo("a.png", true, false, now - 60_000);
        photo("b.png", true, true, now - 30_000);
        photo("e.png", true, false, now - 10_000);
        cleanSelected(scanned());
        List<RecycledPhoto> recycled = new app.recyclebin.RecycleBinManager(app).getRecycledPhotos();
        assertEquals(2, recycled.size());
        RecycledPhoto old = recycled.get(0);
        SQLiteDatabase db = ((database.DatabaseHelper) new app.recyclebin.RecycleBinManager(app).repository.dbHelper).getWritableDatabase();
        db.execSQL("UPDATE photo_recycle_bin SET deleted_time = ? WHERE _id = ?", new Object[]{now - 8 * 86_400_000L, old.photoId});

        // The main screen enqueues the purge once a day.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        start.MediaTests.idle(500);
        assertTrue(app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(180907) != null);
        CleanPhotoRecycleBinJobIntentService service = Robolectric.buildService(CleanPhotoRecycleBinJobIntentService.class).create().get();
        service.onHandleWork(new Intent(app, CleanPhotoRecycleBinJobIntentService.class));

        List<RecycledPhoto> left = new app.recyclebin.RecycleBinManager(app).getRecycledPhotos();
        assertEquals(1, left.size());
        assertFalse(new File(RecycleBinDirs.getSimilarPhotoDir(app), old.uuid).exists());
        assertTrue(new File(RecycleBinDirs.getSimilarPhotoDir(app), left.get(0).uuid).exists());
    }
}
