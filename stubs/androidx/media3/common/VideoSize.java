// Stand-in for AndroidX Media3 (not served here): a video size.
package androidx.media3.common;

public final class VideoSize implements Bundleable {
    /** Restored from a Bundle (minified step a). */
    public static VideoSize a(android.os.Bundle bundle) {
        return new VideoSize();
    }
}
