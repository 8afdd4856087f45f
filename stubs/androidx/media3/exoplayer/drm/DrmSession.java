// Stand-in for AndroidX Media3 (not served here): a DRM session; the replacement player opens none.
package androidx.media3.exoplayer.drm;

public interface DrmSession {
}
