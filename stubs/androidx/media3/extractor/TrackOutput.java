// Stand-in for AndroidX Media3 (not served here): receives the samples of one track.
package androidx.media3.extractor;

public interface TrackOutput {
}
