package ora.lib.duplicatefiles;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.elvifen.model.FileInfo;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.idleUntil;

/** J7.1-J7.2: files of the same content found and grouped, the chosen copies deleted after a confirm and the groups pruned. */
@RunWith(AppTestRunner.class)
public class DuplicateFilesTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private File photo;
    private File copy;
    private File song;
    private File songCopy;

    @Before
    public void setUp() throws IOException {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("storage");
        photo = write("DCIM/", "photo.jpg", "same picture bytes");
        copy = write("Download/", "photo (1).jpg", "same picture bytes");
        write("Download/", "other.jpg", "other picture byte");
        song = write("Music/", "song.mp3", "a song");
        songCopy = write("Download/", "song.mp3", "a song");
    }

    /** A file saved through the media store, as apps save downloads and photos. */
    private File write(String folder, String name, String content) throws IOException {
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.SIZE, content.length());
        android.net.Uri uri = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        File file;
        try (android.database.Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private DuplicateFilesMainActivity open(Intent intent) throws InterruptedException {
        DuplicateFilesMainActivity activity = Robolectric.buildActivity(DuplicateFilesMainActivity.class, intent).setup().get();
        DuplicateFilesMainPresenter presenter = (DuplicateFilesMainPresenter) activity.getPresenter();
        idleUntil(() -> presenter.groups != null);
        return activity;
    }

    private static java.util.Set<String> paths(java.util.List<FileInfo> files) {
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (FileInfo file : files) paths.add(file.path);
        return paths;
    }

    private static java.util.Set<String> pathsOf(File... files) {
        java.util.Set<String> paths = new java.util.HashSet<>();
        for (File file : files) paths.add(file.getAbsolutePath());
        return paths;
    }

    @Test
    public void moreTabOpensDuplicateFilesWhichGroupsFilesOfTheSameContent() throws InterruptedException {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle(2000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of this job
        }
        clickable(main.getWindow().getDecorView(), main.getString(R.string.title_duplicate_files_cleaner)).performClick();
        idle(1000);
        Intent toDuplicates = shadowOf(app).getNextStartedActivity();
        assertEquals(DuplicateFilesMainActivity.class.getName(), toDuplicates.getComponent().getClassName());

        DuplicateFilesMainActivity duplicates = open(toDuplicates);
        assertEquals(2, duplicates.adapter.getGroupCount());
        java.util.Set<java.util.Set<String>> groups = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) groups.add(paths(duplicates.adapter.getGroup(i).files));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(pathsOf(photo, copy), pathsOf(song, songCopy))), groups);
        assertEquals(duplicates.getString(R.string.text_duplicate_found, 2, util.CurrencyUtils.formatSize(18 + 6)),
                duplicates.statusText.getText().toString());
    }

    @Test
    public void deleteAfterConfirmRemovesTheChosenCopiesAndPrunesTheGroups() throws InterruptedException {
        DuplicateFilesMainActivity duplicates = open(new Intent(app, DuplicateFilesMainActivity.class));
        // One copy of each group is chosen by default.
        assertEquals(duplicates.getString(R.string.text_btn_delete_size, util.CurrencyUtils.formatSize(18 + 6)),
                duplicates.deleteButton.getText().toString());
        duplicates.deleteButton.performClick();
        idle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> duplicates.adapter.getGroupCount() == 0);
        assertTrue(photo.exists() != copy.exists());
        assertTrue(song.exists() != songCopy.exists());
        assertEquals(0, duplicates.adapter.getGroupCount());
        assertFalse(duplicates.deleteButton.isEnabled());
    }

    @Test
    public void deselectAllLeavesNothingToDelete() throws InterruptedException {
        DuplicateFilesMainActivity duplicates = open(new Intent(app, DuplicateFilesMainActivity.class));
        ArrayList<View> found = new ArrayList<>();
        duplicates.getWindow().getDecorView().findViewsWithText(found, duplicates.getString(R.string.text_select_options),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle(500);
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        shadowOf(options).performItemClick(2);
        idle(500);
        assertFalse(duplicates.deleteButton.isEnabled());
        assertEquals(duplicates.getString(R.string.delete), duplicates.deleteButton.getText().toString());
    }
}
