// Stand-in for AndroidX Media3 (not served here): a group of tracks.
package androidx.media3.common;

public final class TrackGroup {
}
