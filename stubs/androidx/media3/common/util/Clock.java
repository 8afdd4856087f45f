// Stand-in for AndroidX Media3's clock (not served here).
package androidx.media3.common.util;

public interface Clock {
    long elapsedRealtime();
}
