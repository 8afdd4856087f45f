// Stand-in for AndroidX Media3 (not served here): a playback error.
package androidx.media3.common;

public class PlaybackException extends Exception {
}
