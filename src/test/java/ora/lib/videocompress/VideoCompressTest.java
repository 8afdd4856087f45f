package ora.lib.videocompress;

import android.app.Application;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;
import start.AppTestRunner;
import start.FakeMediaStore;
import start.MediaTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.MediaTests.holderView;
import static start.MediaTests.idleUntil;
import static start.MediaTests.nextStarted;

/** J10.1-J10.4: video compress: videos picked in order, previewed at a level, compressed through the service. */
@RunWith(AppTestRunner.class)
@Config(shadows = VideoCompressTest.ShadowImageCodec.class)
public class VideoCompressTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private FakeMediaStore media;
    private File movies;
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        MediaTests.firstRunDone();
        videostore.VideoCompressor.RecordDatabase.instance = null;
        media = FakeMediaStore.install();
        movies = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        movies.mkdirs();
    }

    private long video(String name, int size, long durationMs) throws Exception {
        File file = new File(movies, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return media.add("video", file, 1920, 1080, now, durationMs);
    }

    @Test
    public void videosFromTheMoreTabArePickedInOrderAndSentToThePreview() throws Exception {
        long small = video("small.mp4", 1000, 5000);
        long big = video("big.mp4", 9000, 5000);
        video("broken.mp4", 500, 0);                       // no duration: left out
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        MediaTests.idle(500);
        MediaTests.clickable(main.getWindow().getDecorView(), main.getString(R.string.title_video_compress)).performClick();
        MediaTests.idle(500);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, nextStarted(VideoListActivity.class)).setup().get();
        idleUntil(() -> list.adapter.getItemCount() > 0);
        assertEquals(2, list.adapter.getItemCount());
        // Nothing picked: Next opens nothing.
        list.nextButton.performClick();
        assertEquals(null, nextStarted(CompressPreviewActivity.class));

        // Sorted by size, the big one first; picked: the small one, then the big one.
        holderView(list.videoListView, 1, R.id.v_select).performClick();
        holderView(list.videoListView, 0, R.id.v_select).performClick();
        assertEquals("1", ((android.widget.TextView) holderView(list.videoListView, 1, R.id.tv_selected_count)).getText().toString());
        assertEquals("2", ((android.widget.TextView) holderView(list.videoListView, 0, R.id.tv_selected_count)).getText().toString());
        list.nextButton.performClick();
        Intent preview = nextStarted(CompressPreviewActivity.class);
        assertEquals(List.of(String.valueOf(small), String.valueOf(big)), preview.getSerializableExtra("vlpa:video_list"));
    }

    @Test
    public void previewChoosesTheLevelAndPlaysFullScreen() throws Exception {
        long id = video("a.mp4", 9000, 5000);
        long longer = video("b.mp4", 9000, 60_000);
        ArrayList<String> ids = new ArrayList<>(List.of(String.valueOf(id), String.valueOf(longer)));
        CompressPreviewActivity preview = Robolectric.buildActivity(CompressPreviewActivity.class,
                new Intent(app, CompressPreviewActivity.class).putExtra("vlpa:video_list", ids)).setup().get();
        idleUntil(() -> !preview.videoList.isEmpty() && preview.afterInfoText.getText().length() > 0);
        MediaTests.idle(300);
        // The strip, laid out again once its thumbnails are measured, keeps the first video in the centre.
        assertEquals(0, preview.layoutManager.getCurrentPosition());
        assertEquals(2, preview.compressLevel);
        String level2 = preview.afterInfoText.getText().toString();
        android.widget.SeekBar level = preview.findViewById(R.id.sb_compression_level);
        level.setProgress(2);
        assertEquals(3, preview.compressLevel);
        assertTrue(level2 + " / " + preview.afterInfoText.getText(), !level2.contentEquals(preview.afterInfoText.getText()));

        preview.thumbView.performClick();
        Intent play = nextStarted(VideoPlayerActivity.class);
        assertEquals(new File(movies, "a.mp4").getAbsolutePath(), play.getStringExtra("vpa:path"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertTrue(!player.isFinishing());

        preview.findViewById(R.id.btn_compress).performClick();
        Intent compress = nextStarted(VideoCompressingActivity.class);
        assertEquals(3, compress.getIntExtra("vca:compress_level", 0));
    }

    /**
     * The phone's media codecs, as Robolectric offers them: the track of the file, and a decoder and encoder for AVC.
     * The encoder packs a frame into 100 bytes; with noFrame the decoder gives none.
     */
    private final java.util.concurrent.CountDownLatch decoding = new java.util.concurrent.CountDownLatch(1);
    private boolean holdDecoder;
    private boolean noFrame;

    private void codecsFor(File file) {
        android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        format.setLong(android.media.MediaFormat.KEY_DURATION, 5_000_000L);
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(file.getAbsolutePath()), format, new byte[4096]);
        org.robolectric.shadows.ShadowMediaCodec.CodecConfig encoder = new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(3_200_000, 1024, (in, out) -> {
            out.put(new byte[Math.min(100, in.remaining())]);
            in.position(in.limit());
        });
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("video/avc", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> {
            if (holdDecoder) {
                try {
                    decoding.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (!noFrame) out.put(in);
        }));
        org.robolectric.shadows.ShadowMediaCodec.addEncoder("video/avc", encoder);
    }

    /** The YUV images of the codecs, which Robolectric's MediaCodec doesn't give: a frame of the configured size. */
    @Implements(MediaCodec.class)
    public static class ShadowImageCodec extends ShadowMediaCodec {
        @Implementation
        protected Image getImage(boolean input, int index) {
            MediaFormat format = input ? getInputFormat() : getOutputFormat();
            return new YuvFrame(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT));
        }
    }

    /** A YUV 4:2:0 frame in three planes of its own. */
    static final class YuvFrame extends Image {
        final int width;
        final int height;
        final Plane[] planes;

        YuvFrame(int width, int height) {
            this.width = width;
            this.height = height;
            planes = new Plane[]{plane(width, width * height), plane(width / 2, width * height / 4), plane(width / 2, width * height / 4)};
        }

        private static Plane plane(int rowStride, int size) {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            return new Plane() {
                public int getRowStride() { return rowStride; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return buffer; }
            };
        }

        public int getFormat() { return ImageFormat.YUV_420_888; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public long getTimestamp() { return 0; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public Plane[] getPlanes() { return planes; }
        public void close() { }
    }

    /** Held as the system holds a bound service: its handler keeps it only weakly. */
    private ora.lib.videocompress.service.VideoCompressService service;

    /** A 90,000-byte video a.mp4 with its codecs, compressed at the level. */
    private VideoCompressingActivity compressing(int level) throws Exception {
        long id = video("a.mp4", 90_000, 5000);
        codecsFor(new File(movies, "a.mp4"));
        // The bound service of the app, as the system would bind it.
        service = Robolectric.buildService(ora.lib.videocompress.service.VideoCompressService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, ora.lib.videocompress.service.VideoCompressService.class), service.onBind(new Intent()));
        Intent intent = new Intent(app, VideoCompressingActivity.class)
                .putExtra("vca:video_list", new ArrayList<>(List.of(String.valueOf(id)))).putExtra("vca:compress_level", level);
        return Robolectric.buildActivity(VideoCompressingActivity.class, intent).setup().get();
    }

    @Test
    public void compressWritesTheCompressedCopyBesideTheSourceAndTheResultSavesIt() throws Exception {
        File source = new File(movies, "a.mp4");
        VideoCompressingActivity activity = compressing(3);
        idleUntil(() -> !activity.compressStates.isEmpty());

        File[] outputs = movies.listFiles((dir, name) -> name.matches("compressed-\\d{17}\\.mp4"));
        assertEquals(1, outputs.length);
        compress.CompressOptions result = activity.compressStates.get(source.getAbsolutePath());
        assertTrue(result.compressed);
        assertEquals(outputs[0].length(), result.compressedSize);

        activity.saveButton.performClick();
        idleUntil(activity::isFinishing);
        assertTrue(source.exists());
    }

    @Test
    public void resultListShowsTheSavingAndReplacesTheOriginal() throws Exception {
        File source = new File(movies, "a.mp4");
        VideoCompressingActivity activity = compressing(1);
        idleUntil(() -> activity.compressStates.get(source.getAbsolutePath()) != null);
        MediaTests.idle(1500);
        compress.CompressOptions result = activity.compressStates.get(source.getAbsolutePath());
        RecyclerView list = activity.findViewById(R.id.rv_compress_results);
        assertEquals(String.format(java.util.Locale.getDefault(), "-%d%%", 100L - result.compressedSize * 100L / 90_000),
                ((android.widget.TextView) holderView(list, 0, R.id.tv_compress_ratio)).getText().toString());

        activity.replaceButton.performClick();
        idleUntil(activity::isFinishing);
        assertEquals(result.compressedSize, source.length());
        assertEquals(0, movies.listFiles((dir, name) -> name.startsWith("compressed-")).length);
    }

    @Test
    public void cancelMidRunStopsTheServiceAndShowsTheVideoNotCompressed() throws Exception {
        File source = new File(movies, "a.mp4");
        holdDecoder = true;
        VideoCompressingActivity activity = compressing(2);
        idleUntil(() -> activity.countText != null);
        MediaTests.idle(300);

        activity.findViewById(R.id.tv_stop_compress).performClick();
        MediaTests.idle(200);
        // The dialog puts "yes" on its second button.
        MediaTests.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        decoding.countDown();
        MediaTests.idle(1500);
        assertTrue(activity.compressStates.isEmpty());
        RecyclerView list = activity.findViewById(R.id.rv_compress_results);
        assertEquals(app.getString(R.string.compress_cancelled),
                ((android.widget.TextView) holderView(list, 0, R.id.tv_exception_desc)).getText().toString());
        assertEquals(90_000, source.length());
        // The transcoding stopped: its output is gone.
        assertEquals(0, movies.listFiles((dir, name) -> name.startsWith("compressed-")).length);
    }

    @Test
    public void anOutputWithoutAFrameIsAFailureNotOfferedForReplace() throws Exception {
        File source = new File(movies, "a.mp4");
        noFrame = true;
        VideoCompressingActivity activity = compressing(2);
        idleUntil(() -> activity.compressStates.get(source.getAbsolutePath()) != null);
        MediaTests.idle(1500);
        assertFalse(activity.compressStates.get(source.getAbsolutePath()).compressed);
        assertFalse(activity.replaceButton.isEnabled());
        assertEquals(0, movies.listFiles((dir, name) -> name.startsWith("compressed-")).length);
    }
}
