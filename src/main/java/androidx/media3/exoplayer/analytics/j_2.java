/*
 * Serves two roles, chosen by which constructor built the object. In one it is a position-change
 * event for a listener set; in the other it is a subscribe step that compresses a video file and
 * signals completion to an emitter. The four fields are reused across both roles, so only the
 * method matching the constructor may be called. For compression, the quality code sets the frame
 * rate, the bit rate and sometimes the output size before compression starts writing to the output
 * path.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.o_2;

import videostore.VideoCompressor;

import emitter.EmitterSource;

import fileutil.FileUtils;

import java.io.File;

import media.MediaSize;

import reactive.OnSubscribe;

import transcoder.CompressConfig;
import transcoder.InputSource;

public final class j_2 implements ListenerSet.Event, OnSubscribe {
    public final Object owner;
    /**
     * Holds the discontinuity reason in the event role and the quality level in the compression
     * role.
     */
    public final int code;
    public final Object source;
    public final Object target;

    public j_2(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.owner = eventTime;
        this.code = reason;
        this.source = oldPosition;
        this.target = newPosition;
    }

    @Override // reactive.OnSubscribe
    public final void subscribe(EmitterSource.Emitter emitter) throws Exception {
        VideoCompressor videoCompressor = (VideoCompressor) this.owner;
        String inputPath = (String) this.source;
        String outputPath = (String) this.target;
        CompressConfig compressConfig = new CompressConfig(videoCompressor.context);
        // May be null; each quality level then falls back to a fixed bit rate instead of one
        // scaled to the size.
        MediaSize mediaSize = fileutil.FileUtils.getVideoSize(inputPath);
        int quality = this.code;
        Integer defaultFrameRate = 30;
        boolean halve = true;
        // Quality levels 1 to 3 pick the frame rate and a bit rate scaled to the video size
        if (quality != 1) {
            if (quality != 2) {
                // A level other than 1, 2 or 3 sets nothing in these branches, leaving the config
                // as its constructor made it.
                if (quality == 3) {
                    compressConfig.frameRate = 20;
                    if (mediaSize == null) {
                        compressConfig.bitRate = 2000000;
                    } else {
                        int width = mediaSize.width;
                        int halfWidth = width / 2;
                        int height = mediaSize.height;
                        // Halves both sides only when each half stays at least 360. For example,
                        // 1920x1080 becomes 960x540, while 640x480 keeps full size because 320 is
                        // under 360.
                        if (halfWidth < 360 || height / 2 < 360) {
                            halve = false;
                        }
                        if (halve) {
                            width = halfWidth;
                        }
                        if (halve) {
                            height /= 2;
                        }
                        // Uses factor 0.5 on the possibly reduced size, whereas levels 2 and 1 use
                        // 1.0 and 2.0 on the original size.
                        compressConfig.bitRate = fileutil.FileUtils.calculateBitRate(0.5F, width, height);
                        compressConfig.width = width;
                        compressConfig.height = height;
                    }
                }
            } else {
                compressConfig.frameRate = defaultFrameRate;
                int bitRate;
                if (mediaSize == null) {
                    bitRate = 4000000;
                } else {
                    int height = mediaSize.height;
                    bitRate = fileutil.FileUtils.calculateBitRate(1.0F, mediaSize.width, height);
                }
                compressConfig.bitRate = bitRate;
            }
        } else {
            compressConfig.frameRate = defaultFrameRate;
            int bitRate;
            if (mediaSize == null) {
                bitRate = 8000000;
            } else {
                int height = mediaSize.height;
                bitRate = fileutil.FileUtils.calculateBitRate(2.0F, mediaSize.width, height);
            }
            compressConfig.bitRate = bitRate;
        }
        try {
            compressConfig.inputSource = new InputSource(inputPath);
            compressConfig.outputPath = outputPath;
            compressConfig.progressListener = new o_2(emitter, 24);
            compressConfig.start();
            emitter.onComplete();
        } catch (IllegalStateException e) {
            // On an IllegalStateException, any partly written output file is deleted and the
            // emitter still completes rather than erroring, so subscribers see completion in both
            // outcomes.
            File file = new File(outputPath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            emitter.onComplete();
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        Player.PositionInfo oldPosition = (Player.PositionInfo) this.source;
        Player.PositionInfo newPosition = (Player.PositionInfo) this.target;
        // Passes the reason before the two positions, which differs from the constructor's
        // argument order.
        DefaultAnalyticsCollector.x(eventTime, this.code, oldPosition, newPosition, (AnalyticsListener) listener);
    }

    public j_2(VideoCompressor videoCompressor, String inputPath, int quality, String outputPath) {
        this.owner = videoCompressor;
        this.source = inputPath;
        this.code = quality;
        this.target = outputPath;
    }
}
