// Stand-in for AndroidX Media3 (not served here): media metadata.
package androidx.media3.common;

public final class MediaMetadata implements Bundleable {
    /** Restored from a Bundle (minified step a). */
    public static MediaMetadata a(android.os.Bundle bundle) {
        return new MediaMetadata();
    }
}
