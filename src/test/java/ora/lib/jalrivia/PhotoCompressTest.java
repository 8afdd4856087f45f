package ora.lib.jalrivia;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import app.jalrivia.ui.JalriViaGalleryFragment;
import app.jalrivia.ui.JalriViaPreviewFragment;
import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import photomodel.ImageItem;
import start.AppTestRunner;
import start.FakeMediaStore;
import start.MediaTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickDialogButton;
import static start.MediaTests.holderView;
import static start.MediaTests.idleUntil;
import static start.MediaTests.nextStarted;

/** J9.1-J9.3: photo compress: storage access enables Start, photos are picked and previewed, then compressed. */
@RunWith(AppTestRunner.class)
public class PhotoCompressTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private FakeMediaStore media;
    private File camera;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        MediaTests.firstRunDone();
        media = FakeMediaStore.install();
        camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
    }

    /** A noisy 400 x 300 photo, saved as a JPEG of the best quality. */
    private File photo(String name, long takenMs) throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(name.hashCode());
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, random.nextInt(0x1000000));
        }
        File file = new File(camera, name);
        javax.imageio.ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        javax.imageio.ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(javax.imageio.ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(1f);
        try (javax.imageio.stream.ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(null, new javax.imageio.IIOImage(image, null, null), param);
        }
        media.add("images", file, 400, 300, takenMs, 0);
        return file;
    }

    @Test
    public void grantingStorageAccessEnablesStartWhichOpensTheGallery() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        MediaTests.idle(500);
        MediaTests.clickable(main.getWindow().getDecorView(), main.getString(R.string.title_photo_compress)).performClick();
        MediaTests.idle(500);
        JalriViaWelcomeActivity welcome = Robolectric.buildActivity(JalriViaWelcomeActivity.class, nextStarted(JalriViaWelcomeActivity.class)).setup().get();
        assertFalse(welcome.startButton.isEnabled());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        welcome.onActivityResult(1433, 0, null);
        assertTrue(welcome.startButton.isEnabled());
        welcome.startButton.performClick();
        assertTrue(nextStarted(JalriViaSelectActivity.class) != null);
        assertTrue(welcome.isFinishing());
    }

    private JalriViaSelectActivity select() {
        JalriViaSelectActivity activity = Robolectric.buildActivity(JalriViaSelectActivity.class).setup().get();
        JalriViaGalleryFragment gallery = (JalriViaGalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("gallery_fragment");
        idleUntil(() -> gallery.hasLoaded);
        return activity;
    }

    @Test
    public void recentPhotosArePickedAndComparedBeforeAndAfterAtTheChosenQuality() throws Exception {
        File a = photo("a.jpg", now - 60_000);
        photo("b.jpg", now - 30_000);
        JalriViaSelectActivity activity = select();
        JalriViaGalleryFragment gallery = (JalriViaGalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("gallery_fragment");
        RecyclerView list = gallery.getView().findViewById(R.id.rv_images);
        assertEquals(3, gallery.adapter.getItemCount());
        // Nothing picked: Next does nothing.
        gallery.nextButton.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(activity.galleryContainerId).getVisibility());

        holderView(list, 2, R.id.iv_image).performClick();
        List<ImageItem> picked = new ArrayList<>(gallery.adapter.getSelectedItems());
        assertEquals(1, picked.size());
        gallery.nextButton.performClick();
        JalriViaPreviewFragment preview = activity.getPreviewFragment();
        assertEquals(View.VISIBLE, activity.findViewById(activity.previewContainerId).getVisibility());
        String loading = app.getString(R.string.loading);
        idleUntil(() -> !loading.contentEquals(preview.afterSizeText.getText()));
        assertEquals(50, preview.compressionQuality);
        String before = preview.beforeSizeText.getText().toString();
        String after50 = preview.afterSizeText.getText().toString();
        assertTrue(before + " / " + after50, !before.equals(after50));

        preview.compressionSeekBar.setProgress(preview.compressionSeekBar.getMax());
        idleUntil(() -> !after50.equals(preview.afterSizeText.getText().toString()));
        assertEquals(30, preview.compressionQuality);

        preview.compressButton.performClick();
        MediaTests.idle(200);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent compressing = nextStarted(PhotoCompressingActivity.class);
        assertEquals(30, compressing.getIntExtra("CompressQuality", 0));
        assertEquals(1, ((ArrayList<?>) compressing.getSerializableExtra("photocompressor://imagelist")).size());
    }

    @Test
    public void compressingShowsProgressThenTheBytesSavedAndBackAsksFirst() throws Exception {
        File a = photo("a.jpg", now - 60_000);
        File b = photo("b.jpg", now - 30_000);
        long before = a.length() + b.length();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File f : new File[]{a, b}) items.add(new ImageItem(items.size() + 1, f.getAbsolutePath(), f.length(), now, f.getName(), 400, 300, f.getAbsolutePath()));
        Intent intent = new Intent(app, PhotoCompressingActivity.class).putExtra("photocompressor://imagelist", items).putExtra("CompressQuality", 30);
        PhotoCompressingActivity activity = Robolectric.buildActivity(PhotoCompressingActivity.class, intent).setup().get();
        idleUntil(() -> activity.countText != null && "2/2".contentEquals(activity.countText.getText()));

        activity.onBackPressed();
        MediaTests.idle(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exit_dialog") != null);
        assertFalse(activity.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);

        idleUntil(() -> activity.resultText != null && activity.resultText.getVisibility() == View.VISIBLE);
        long after = a.length() + b.length();
        assertTrue(before + " -> " + after, after < before);
        assertEquals(String.format(util.LocaleUtils.getLocale(), app.getString(R.string.space_freed), compress.CompressUtils.formatSize(3, before - after)),
                activity.resultText.getText().toString());
    }
}
