// Stand-in for AndroidX Media3 (media3, not served here): the result of checking whether a decoder can be reused for a new format. The replacement player (android.media.MediaPlayer) makes no such check, so none is ever built.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
