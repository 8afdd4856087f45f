// Stand-in for AndroidX Media3 (not served here): a playback error.
package androidx.media3.common;

public class PlaybackException extends Exception implements Bundleable {
    public PlaybackException() {
    }

    /** Restored from a Bundle; no player here stores its errors in one, so it carries no details. */
    public PlaybackException(android.os.Bundle bundle) {
    }
}
