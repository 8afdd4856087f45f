package ora.lib.emptyfolder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import folders.EmptyFolderItem;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.CleanFeaturesGridView;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6.1, J6.2, J6.4: empty folders found on storage and listed, deleted, and the settings that change what is scanned. */
@RunWith(AppTestRunner.class)
public class EmptyFolderTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private File root;
    private ActivityController<EmptyFolderMainActivity> controller;

    @Before
    public void setUp() throws IOException {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("storage");
        root = Environment.getExternalStorageDirectory();
        new File(root, "Empty").mkdirs();
        new File(root, "Nested/Inner").mkdirs();
        new File(root, ".hidden").mkdirs();
        new File(root, "Full").mkdirs();
        new File(root, "Full/note.txt").createNewFile();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private EmptyFolderMainActivity open(Intent intent) throws InterruptedException {
        controller = Robolectric.buildActivity(EmptyFolderMainActivity.class, intent).create();
        controller.start().postCreate(null).resume().visible();
        waitForScan(controller.get());
        return controller.get();
    }

    private void waitForScan(EmptyFolderMainActivity activity) throws InterruptedException {
        android.os.AsyncTask<?, ?, ?> scan = ((ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter) activity.getPresenter()).scanTask;
        for (int i = 0; i < 200 && scan.getStatus() != android.os.AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(50);
            idle(100);
        }
    }

    private List<String> listed(EmptyFolderMainActivity activity) {
        List<String> paths = new ArrayList<>();
        for (EmptyFolderItem item : activity.adapter.items) {
            paths.add(item.path.substring(root.getAbsolutePath().length() + 1));
        }
        java.util.Collections.sort(paths);
        return paths;
    }

    @Test
    public void cleanGridOpensEmptyFoldersWhichListsFoldersHoldingNoFile() throws InterruptedException {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle(2000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of this job
        }
        ((CleanFeaturesGridView) main.findViewById(R.id.home_features)).featureViews.get("empty_folder_cleaner").performClick();
        idle(1000);
        Intent toEmptyFolders = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyFolderMainActivity.class.getName(), toEmptyFolders.getComponent().getClassName());

        EmptyFolderMainActivity emptyFolders = open(toEmptyFolders);
        assertEquals(Arrays.asList("Empty", "Nested", "Nested/Inner"), listed(emptyFolders));
        assertEquals(emptyFolders.getResources().getQuantityString(R.plurals.empty_folders_found, 3, 3),
                emptyFolders.statusText.getText().toString());
        assertTrue(emptyFolders.cleanButton.isEnabled());
    }

    @Test
    public void cleanDeletesTheListedFoldersInnerFirst() throws InterruptedException {
        EmptyFolderMainActivity emptyFolders = open(new Intent(app, EmptyFolderMainActivity.class));
        emptyFolders.cleanButton.performClick();
        for (int i = 0; i < 100 && !emptyFolders.adapter.items.isEmpty(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertFalse(new File(root, "Empty").exists());
        assertFalse(new File(root, "Nested").exists());
        assertTrue(new File(root, "Full/note.txt").exists());
        assertEquals(emptyFolders.getResources().getQuantityString(R.plurals.empty_folders_deleted, 3, 3),
                emptyFolders.statusText.getText().toString());
        assertFalse(emptyFolders.cleanButton.isEnabled());
    }

    @Test
    public void settingsShowHiddenFoldersAndExcludeAFolderFromTheNextScan() throws InterruptedException {
        EmptyFolderMainActivity emptyFolders = open(new Intent(app, EmptyFolderMainActivity.class));
        ArrayList<View> found = new ArrayList<>();
        emptyFolders.getWindow().getDecorView().findViewsWithText(found, emptyFolders.getString(R.string.settings),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent toSettings = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyFolderSettingsActivity.class.getName(), toSettings.getComponent().getClassName());

        EmptyFolderSettingsActivity settings = Robolectric.buildActivity(EmptyFolderSettingsActivity.class, toSettings).setup().get();
        ((CompoundButton) settings.findViewById(R.id.sw_skip_hidden)).setChecked(false);
        settings.findViewById(R.id.v_excluded_folders).performClick();
        idle(500);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_paths)).setText(new File(root, "Nested").getAbsolutePath());
        dialog.findViewById(R.id.btn_positive).performClick();
        idle(500);
        assertEquals(new File(root, "Nested").getAbsolutePath(), settings.excludedText.getText().toString());

        // Back on the main screen the scan runs again with the new settings.
        controller.pause().stop().restart().start().resume();
        waitForScan(emptyFolders);
        assertEquals(Arrays.asList(".hidden", "Empty"), listed(emptyFolders));
    }
}
