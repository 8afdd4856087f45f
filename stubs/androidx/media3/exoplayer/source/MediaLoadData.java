// Stand-in for AndroidX Media3 (not served here): data of a media load.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
