// Stand-in for AndroidX Media3 (not served here): playback speed and pitch.
package androidx.media3.common;

public final class PlaybackParameters {
}
