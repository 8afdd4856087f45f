package ora.lib.elvifen;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import java.io.RandomAccessFile;
import java.time.Duration;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import phone.master.ui.view.CleanFeaturesGridView;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3.1-J3.4: big files found on storage, filtered by type, size and age, deleted after a confirm, shown and opened. */
@RunWith(AppTestRunner.class)
public class BigFilesTest {
    private static final long MB = 1024 * 1024;
    private final Application app = ApplicationProvider.getApplicationContext();
    private File video;
    private File archive;

    @Before
    public void setUp() throws IOException {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("zip", "application/zip");
        File root = Environment.getExternalStorageDirectory();
        video = sized(new File(root, "Movies/trip.mp4"), 20 * MB);
        archive = sized(new File(root, "Download/backup.zip"), 60 * MB);
        archive.setLastModified(System.currentTimeMillis() - 400L * 24 * 60 * 60 * 1000);
        sized(new File(root, "Download/small.zip"), MB);
    }

    private static File sized(File file, long size) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private ScanElviFenActivity open(Intent intent) throws InterruptedException {
        ActivityController<ScanElviFenActivity> controller = Robolectric.buildActivity(ScanElviFenActivity.class, intent).create();
        controller.start().postCreate(null).resume().visible();
        ScanElviFenActivity activity = controller.get();
        waitForList(activity);
        return activity;
    }

    private void waitForList(ScanElviFenActivity activity) throws InterruptedException {
        android.os.AsyncTask<?, ?, ?> scan = ((ora.lib.elvifen.ui.presenter.ScanElviFenPresenter) activity.getPresenter()).scanTask;
        for (int i = 0; i < 100 && (activity.firstScanPending || scan.getStatus() != android.os.AsyncTask.Status.FINISHED); i++) {
            Thread.sleep(20);
            idle(200);
        }
        idle(5000);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void pick(View filter, int option) {
        filter.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        View row = withText(content, app.getString(option));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle(500);
    }

    private static java.util.List<String> names(ScanElviFenActivity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (FileInfo info : activity.adapter.filteredFiles) names.add(new File(info.path).getName());
        return names;
    }

    @Test
    public void cleanGridOpensBigFilesWhichListsFilesOver10MbLargestFirst() throws InterruptedException {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle(2000);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // app-open tips started at launch are not part of this job
        }
        CleanFeaturesGridView grid = main.findViewById(R.id.home_features);
        grid.featureViews.get("big_files").performClick();
        idle(1000);
        Intent toBigFiles = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanElviFenActivity.class.getName(), toBigFiles.getComponent().getClassName());

        ScanElviFenActivity bigFiles = open(toBigFiles);
        assertEquals(java.util.Arrays.asList("backup.zip", "trip.mp4"), names(bigFiles));
        assertEquals(View.VISIBLE, bigFiles.filesRecyclerView.getVisibility());
        assertFalse(bigFiles.deleteButton.isEnabled());
    }

    @Test
    public void typeSizeAndAgeFiltersNarrowTheList() throws InterruptedException {
        ScanElviFenActivity bigFiles = open(new Intent(app, ScanElviFenActivity.class));
        pick(bigFiles.findViewById(R.id.ll_type), R.string.video);
        assertEquals(java.util.Collections.singletonList("trip.mp4"), names(bigFiles));
        pick(bigFiles.findViewById(R.id.ll_type), R.string.text_all_types);

        pick(bigFiles.findViewById(R.id.ll_size), R.string.text_larger_than_50MB);
        waitForList(bigFiles);
        assertEquals(java.util.Collections.singletonList("backup.zip"), names(bigFiles));
        pick(bigFiles.findViewById(R.id.ll_size), R.string.text_larger_than_10MB);
        waitForList(bigFiles);

        pick(bigFiles.findViewById(R.id.ll_time), R.string.text_longer_than_1year);
        waitForList(bigFiles);
        assertEquals(java.util.Collections.singletonList("backup.zip"), names(bigFiles));
    }

    @Test
    public void deleteAfterConfirmRemovesTheSelectedFileFromStorageAndList() throws InterruptedException {
        ScanElviFenActivity bigFiles = open(new Intent(app, ScanElviFenActivity.class));
        View row = bigFiles.filesRecyclerView.getLayoutManager().findViewByPosition(1);
        row.findViewById(R.id.cb_select).performClick();
        assertEquals(bigFiles.getString(R.string.text_btn_delete_size, util.CurrencyUtils.formatFileSize(20 * MB)),
                bigFiles.deleteButton.getText().toString());
        bigFiles.deleteButton.performClick();
        idle(500);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && video.exists(); i++) {
            Thread.sleep(20);
            idle(100);
        }
        idle(1000);
        assertFalse(video.exists());
        assertTrue(archive.exists());
        assertEquals(java.util.Collections.singletonList("backup.zip"), names(bigFiles));
        assertFalse(bigFiles.deleteButton.isEnabled());
    }

    @Test
    public void fileInfoDialogShowsThePathAndViewOpensTheFileInAnotherApp() throws InterruptedException {
        ScanElviFenActivity bigFiles = open(new Intent(app, ScanElviFenActivity.class));
        bigFiles.filesRecyclerView.getLayoutManager().findViewByPosition(1).performClick();
        idle(500);
        androidx.appcompat.app.AlertDialog info = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = info.findViewById(R.id.tv_message);
        assertTrue(message.getText().toString().contains(video.getAbsolutePath()));
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
    }

    @Test
    public void firstScanKeepsThePreparingAnimationForFourSeconds() throws InterruptedException {
        ActivityController<ScanElviFenActivity> controller =
                Robolectric.buildActivity(ScanElviFenActivity.class, new Intent(app, ScanElviFenActivity.class)).setup();
        ScanElviFenActivity bigFiles = controller.get();
        android.os.AsyncTask<?, ?, ?> scan = ((ora.lib.elvifen.ui.presenter.ScanElviFenPresenter) bigFiles.getPresenter()).scanTask;
        for (int i = 0; i < 100 && (scan.getStatus() != android.os.AsyncTask.Status.FINISHED || bigFiles.firstScanPending); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle(3500);
        assertEquals(View.VISIBLE, bigFiles.preparingView.getVisibility());
        idle(1000);
        assertEquals(View.GONE, bigFiles.preparingView.getVisibility());
        assertEquals(View.VISIBLE, bigFiles.filesRecyclerView.getVisibility());
    }
}
