// Stand-in for AndroidX Media3 (not served here): playback speed and pitch.
package androidx.media3.common;

public final class PlaybackParameters implements Bundleable {
    /** Restored from a Bundle (minified step a). */
    public static PlaybackParameters a(android.os.Bundle bundle) {
        return new PlaybackParameters();
    }

}
