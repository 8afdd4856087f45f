// Stand-in for AndroidX Media3 (not served here): a video size.
package androidx.media3.common;

public final class VideoSize {
}
