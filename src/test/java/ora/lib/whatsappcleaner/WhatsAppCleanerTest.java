package ora.lib.whatsappcleaner;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.RecycleBinDirs;
import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import start.MediaTests;
import util.CurrencyUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.MediaTests.clickDialogButton;
import static start.MediaTests.clickable;
import static start.MediaTests.holderView;
import static start.MediaTests.idleUntil;
import static start.MediaTests.nextStarted;

/** J8.1-J8.4: WhatsApp media scanned into groups, a group cleaned into the file recycle bin, restored or deleted, purged. */
@RunWith(AppTestRunner.class)
public class WhatsAppCleanerTest {
    private static final long DAY = 86_400_000L;
    private final Application app = ApplicationProvider.getApplicationContext();
    private final File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        MediaTests.firstRunDone();
        // The recycle-bin database is a process-wide singleton; each test is a fresh install.
        filerecycle.FileRecycleBinController.FileRecycleBinDatabase.instance = null;
    }

    private File file(String folder, String name, int size) throws Exception {
        File file = new File(media, folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private WhatsAppCleanerMainActivity scanned(Intent intent) {
        return scanned(Robolectric.buildActivity(WhatsAppCleanerMainActivity.class, intent).setup());
    }

    private WhatsAppCleanerMainActivity scanned(ActivityController<WhatsAppCleanerMainActivity> controller) {
        WhatsAppCleanerMainActivity activity = controller.get();
        idleUntil(() -> activity.currentState == 3);
        return activity;
    }

    @Test
    public void scanFromTheMoreTabShowsTotalJunkAndTheGroups() throws Exception {
        File v = file("WhatsApp Video", "v.mp4", 5000);
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        File i2 = file("WhatsApp Images/Sent", "i2.jpg", 2000);
        file("WhatsApp Images", ".nomedia", 0);
        File n = file("WhatsApp Voice Notes/202401", "n.opus", 700);
        File d = file("WhatsApp Documents", "d.pdf", 900);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        MediaTests.idle(500);
        MediaTests.clickable(main.getWindow().getDecorView(), main.getString(R.string.title_whatsapp_cleaner)).performClick();
        MediaTests.idle(500);
        WhatsAppCleanerMainActivity activity = scanned(nextStarted(WhatsAppCleanerMainActivity.class));

        String total = CurrencyUtils.formatSize(v.length() + i1.length() + i2.length() + n.length() + d.length());
        assertEquals(total, activity.sizeTextView.getText() + " " + activity.unitTextView.getText());
        List<String> rows = new ArrayList<>();
        for (int p = 0; p < activity.junkAdapter.getItemCount(); p++) {
            View row = holderView(activity.junkRecyclerView, p, 0);
            rows.add(((android.widget.TextView) row.findViewById(R.id.tv_title)).getText() + " "
                    + ((android.widget.TextView) row.findViewById(R.id.tv_size)).getText());
        }
        assertEquals(List.of(
                app.getString(R.string.whatsapp_junk_video) + " " + CurrencyUtils.formatSize(5000),
                app.getString(R.string.whatsapp_junk_image) + " " + CurrencyUtils.formatSize(5000),
                app.getString(R.string.whatsapp_junk_voice) + " " + CurrencyUtils.formatSize(700),
                app.getString(R.string.whatsapp_junk_documents) + " " + CurrencyUtils.formatSize(900)), rows);
    }

    /** Opens the images group, selects the day's files and confirms the clean. */
    private WhatsAppCleanerJunkMessageActivity cleanImages(WhatsAppCleanerMainActivity main) {
        holderView(main.junkRecyclerView, 0, 0).performClick();
        WhatsAppCleanerJunkMessageActivity group = Robolectric.buildActivity(WhatsAppCleanerJunkMessageActivity.class,
                nextStarted(WhatsAppCleanerJunkMessageActivity.class)).setup().get();
        idleUntil(() -> group.gridAdapter != null);
        assertFalse(group.cleanButton.isEnabled());
        RecyclerView list = group.recyclerView;
        holderView(list, 0, R.id.cb_select).performClick();
        assertEquals(app.getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(5000)), group.cleanButton.getText().toString());
        group.cleanButton.performClick();
        MediaTests.idle(200);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_count_desc);
        assertEquals(app.getString(R.string.desc_selected_files_count, 2), ((android.widget.TextView) dialog).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> group.gridAdapter.getItemCount() == 0);
        return group;
    }

    @Test
    public void groupCleanAsksWithCountAndSizeAndMovesTheFilesToTheRecycleBin() throws Exception {
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        File i2 = file("WhatsApp Images", "i2.jpg", 2000);
        i2.setLastModified(i1.lastModified());
        WhatsAppCleanerJunkMessageActivity group = cleanImages(scanned(new Intent(app, WhatsAppCleanerMainActivity.class)));

        assertFalse(i1.exists() || i2.exists());
        assertEquals(2, RecycleBinDirs.getWhatsappFilesDir(app).list().length);
        assertEquals(View.VISIBLE, group.emptyView.getVisibility());
    }

    @Test
    public void returningAfterAGroupCleanShowsWhatIsLeftOnDisk() throws Exception {
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        File i2 = file("WhatsApp Images", "i2.jpg", 2000);
        i2.setLastModified(i1.lastModified());
        File old = file("WhatsApp Images", "old.jpg", 1500);
        old.setLastModified(i1.lastModified() - 2 * DAY);
        file("WhatsApp Documents", "d.pdf", 900);
        ActivityController<WhatsAppCleanerMainActivity> controller =
                Robolectric.buildActivity(WhatsAppCleanerMainActivity.class, new Intent(app, WhatsAppCleanerMainActivity.class)).setup();
        WhatsAppCleanerMainActivity main = scanned(controller);
        cleanImages(main);
        controller.pause().stop().restart().start().resume();

        String left = CurrencyUtils.formatSize(1500 + 900);
        idleUntil(() -> left.equals(main.sizeTextView.getText() + " " + main.unitTextView.getText()));
        assertEquals(left, main.sizeTextView.getText() + " " + main.unitTextView.getText());
        assertEquals(CurrencyUtils.formatSize(1500), ((android.widget.TextView) holderView(main.junkRecyclerView, 0, R.id.tv_size)).getText().toString());
    }

    @Test
    public void documentsGroupIsAListWhereATapSelectsAFile() throws Exception {
        File d = file("WhatsApp Documents", "d.pdf", 900);
        WhatsAppCleanerMainActivity main = scanned(new Intent(app, WhatsAppCleanerMainActivity.class));
        holderView(main.junkRecyclerView, 0, 0).performClick();
        WhatsAppCleanerJunkMessageActivity group = Robolectric.buildActivity(WhatsAppCleanerJunkMessageActivity.class,
                nextStarted(WhatsAppCleanerJunkMessageActivity.class)).setup().get();
        idleUntil(() -> group.listAdapter != null);
        assertEquals(null, group.gridAdapter);
        holderView(group.recyclerView, 1, 0).performClick();
        assertEquals(app.getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(d.length())), group.cleanButton.getText().toString());
    }

    @Test
    public void imageViewerOpensOnALongPressAndSelectsThePhoto() throws Exception {
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        WhatsAppCleanerMainActivity main = scanned(new Intent(app, WhatsAppCleanerMainActivity.class));
        holderView(main.junkRecyclerView, 0, 0).performClick();
        WhatsAppCleanerJunkMessageActivity group = Robolectric.buildActivity(WhatsAppCleanerJunkMessageActivity.class,
                nextStarted(WhatsAppCleanerJunkMessageActivity.class)).setup().get();
        idleUntil(() -> group.gridAdapter != null);
        holderView(group.recyclerView, 1, 0).performLongClick();
        WhatsAppCleanerImageViewActivity viewer = Robolectric.buildActivity(WhatsAppCleanerImageViewActivity.class,
                nextStarted(WhatsAppCleanerImageViewActivity.class)).setup().get();
        assertEquals("1 / 1  " + CurrencyUtils.formatSize(i1.length()), viewer.titleText.getText().toString());
        viewer.selectCheckBox.performClick();
        viewer.finish();
        group.onActivityResult(0, android.app.Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(i1.length())), group.cleanButton.getText().toString());
    }

    @Test
    public void fileRecycleBinRestoresAndDeletesForGood() throws Exception {
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        File i2 = file("WhatsApp Images", "i2.jpg", 2000);
        i2.setLastModified(i1.lastModified());
        cleanImages(scanned(new Intent(app, WhatsAppCleanerMainActivity.class)));
        WhatsAppCleanerMainActivity main = scanned(new Intent(app, WhatsAppCleanerMainActivity.class));
        clickable(main, R.string.recycle_bin).performClick();
        FileRecycleBinActivity bin = Robolectric.buildActivity(FileRecycleBinActivity.class, nextStarted(FileRecycleBinActivity.class)).setup().get();
        idleUntil(() -> bin.adapter.getItemCount() == 2);
        RecyclerView list = bin.findViewById(R.id.rv_files);

        holderView(list, 0, 0).performClick();
        RecycledFile restored = bin.adapter.selectedFiles.iterator().next();
        bin.restoreButton.performClick();
        idleUntil(() -> bin.adapter.getItemCount() == 1);
        assertTrue(new File(restored.sourcePath).exists());

        holderView(list, 0, 0).performClick();
        bin.deleteButton.performClick();
        MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> bin.adapter.getItemCount() == 0);
        assertEquals(0, RecycleBinDirs.getWhatsappFilesDir(app).list().length);
        assertEquals(1, (i1.exists() ? 1 : 0) + (i2.exists() ? 1 : 0));
        assertEquals(View.VISIBLE, bin.emptyView.getVisibility());
    }

    @Test
    public void dailyPurgeDeletesRecycledFilesOlderThanAWeek() throws Exception {
        File i1 = file("WhatsApp Images", "i1.jpg", 3000);
        File i2 = file("WhatsApp Images", "i2.jpg", 2000);
        i2.setLastModified(i1.lastModified());
        cleanImages(scanned(new Intent(app, WhatsAppCleanerMainActivity.class)));
        filerecycle.FileRecycleBinController store = new filerecycle.FileRecycleBinController(app);
        RecycledFile old = store.queryAll().get(0);
        ((database.DatabaseHelper) store.dbHelper).getWritableDatabase().execSQL(
                "UPDATE file_recycle_bin SET deleted_time = ? WHERE _id = ?", new Object[]{System.currentTimeMillis() - 8 * DAY, old.id});

        // The main screen enqueues the purge once a day.
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MediaTests.idle(500);
        assertTrue(app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(191111) != null);
        CleanFileRecycleBinJobIntentService service = Robolectric.buildService(CleanFileRecycleBinJobIntentService.class).create().get();
        service.onHandleWork(new Intent(app, CleanFileRecycleBinJobIntentService.class));

        assertEquals(1, store.queryAll().size());
        assertEquals(1, RecycleBinDirs.getWhatsappFilesDir(app).list().length);
    }

    @Test
    public void developerScreenCreatesTestFilesTheScanFinds() {
        WhatsAppCleanerDeveloperActivity developer = Robolectric.buildActivity(WhatsAppCleanerDeveloperActivity.class).setup().get();
        clickable(developer.getWindow().getDecorView(), "Create Test Files").performClick();
        idleUntil(() -> new File(media, "WhatsApp Documents").exists() && new File(media, "WhatsApp Stickers").exists());
        MediaTests.idle(300);
        WhatsAppCleanerMainActivity main = scanned(new Intent(app, WhatsAppCleanerMainActivity.class));
        assertEquals(6, main.junkAdapter.getItemCount());
    }
}
