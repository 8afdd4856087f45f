// Stand-in for AndroidX Media3 (not served here): media metadata.
package androidx.media3.common;

public final class MediaMetadata {
}
