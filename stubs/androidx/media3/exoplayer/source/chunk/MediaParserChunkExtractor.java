// Stand-in for AndroidX Media3 (not served here): the chunk extractor backed by android.media.MediaParser; its factory step has the minified name a. Chunked
// streams (DASH/HLS) are not played by the replacement player, so the extractor holds no parser.
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.extractor.TrackOutput;

import java.util.List;

public final class MediaParserChunkExtractor implements ChunkExtractor {
    public static ChunkExtractor a(int primaryTrackType, Format format, boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        return new MediaParserChunkExtractor();
    }
}
