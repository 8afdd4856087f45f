// Stand-in for AndroidX Media3 (not served here): decoder counters of the ExoPlayer pipeline, which the replacement player does not run.
package androidx.media3.exoplayer;

public final class DecoderCounters {
}
