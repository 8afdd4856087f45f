// Stand-in for AndroidX Media3 (media3, not served here): buffering policy.
package androidx.media3.exoplayer;

public interface LoadControl {
}
