// Stand-in for AndroidX Media3 (media3, not served here): the default track selector (the platform player picks the tracks).
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }

    /** The selector's parameters. */
    public static class Parameters {
    }

    /** A track choice and the factory that lists them for a track group. */
    public abstract static class TrackInfo {
        public interface Factory {
            java.util.List create(int rendererIndex, androidx.media3.common.TrackGroup trackGroup, int[] formatSupport);
        }
    }

    /** The video track choices of a group; the replacement player offers none. */
    public static java.util.List d(Parameters parameters, int[] mixedMimeTypeSupport, int rendererIndex, androidx.media3.common.TrackGroup trackGroup, int[] formatSupport) {
        return new java.util.ArrayList();
    }

    /** The text track choices of a group; the replacement player offers none. */
    public static java.util.List f(Parameters parameters, String language, int rendererIndex, androidx.media3.common.TrackGroup trackGroup, int[] formatSupport) {
        return new java.util.ArrayList();
    }

    /** Orders two sizes (minified step e). */
    public static int e(Integer first, Integer second) {
        return Integer.compare(first, second);
    }

    /** A text track choice; the replacement player offers no track choices, so none is ever compared. */
    public static final class TextTrackInfo {
        public static int compareSelections(java.util.List<TextTrackInfo> first, java.util.List<TextTrackInfo> second) {
            return Integer.compare(first.size(), second.size());
        }
    }

    /** An audio track choice; see {@link TextTrackInfo}. */
    public static final class AudioTrackInfo {
        public static int compareSelections(java.util.List<AudioTrackInfo> first, java.util.List<AudioTrackInfo> second) {
            return Integer.compare(first.size(), second.size());
        }
    }

    /** A video track choice; see {@link TextTrackInfo}. */
    public static final class VideoTrackInfo {
        public static int b(VideoTrackInfo first, VideoTrackInfo second) {
            return 0;
        }

        public static int c(VideoTrackInfo first, VideoTrackInfo second) {
            return 0;
        }
    }
}
