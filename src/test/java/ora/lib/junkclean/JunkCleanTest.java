package ora.lib.junkclean;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1.1-J1.5: junk clean from its entry screen through the scan and the clean to the result page. */
@RunWith(AppTestRunner.class)
public class JunkCleanTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private File root;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        root = Environment.getExternalStorageDirectory();
        // All-files access is an app op (allowed here), checked on the user's first external dir.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private <T extends Activity> T launch(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return (T) controller.get();
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Intent nextStarted(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(app).getNextStartedActivity();
    }

    private ScanJunkActivity scan() throws InterruptedException {
        launch(new Intent(app, PrepareScanJunkActivity.class));
        Intent toScan = nextStarted(500);
        assertEquals(ScanJunkActivity.class.getName(), toScan.getComponent().getClassName());
        ScanJunkActivity scan = launch(toScan);
        for (int i = 0; i < 100 && scan.scanState != 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return scan;
    }

    @Test
    public void scanFindsObsoleteApkResidualFolderAndThumbnailsAndCleanDeletesThem() throws Exception {
        File apk = write(new File(root, "Download/old.apk"), 3000);
        File residual = write(new File(root, "Android/data/com.removed.app/files/cache.dat"), 5000);
        File thumb = write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails/t1.jpg"), 2000);

        ScanJunkActivity scan = scan();
        assertEquals(View.VISIBLE, scan.junkRecyclerView.getVisibility());
        assertTrue(scan.cleanButton.isEnabled());
        scan.cleanButton.performClick();

        Intent toClean = nextStarted(500);
        assertEquals(CleanJunkActivity.class.getName(), toClean.getComponent().getClassName());
        CleanJunkActivity clean = launch(toClean);
        for (int i = 0; i < 100 && clean.resultText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertFalse(apk.exists());
        assertFalse(residual.exists());
        assertFalse(thumb.exists());
        assertEquals(clean.getString(R.string.text_junk_cleaned_size, util.CurrencyUtils.format(10000)),
                clean.resultText.getText().toString());
    }
}
