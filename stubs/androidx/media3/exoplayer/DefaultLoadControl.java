// Stand-in for AndroidX Media3 (media3, not served here): the default buffering policy (the platform player buffers by itself).
package androidx.media3.exoplayer;

public class DefaultLoadControl implements LoadControl {
}
