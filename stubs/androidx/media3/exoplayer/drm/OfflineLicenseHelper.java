// Stand-in for AndroidX Media3 (not served here): the offline DRM licence helper. The replacement player plays no DRM content; its minified steps only release what waits on them.
package androidx.media3.exoplayer.drm;

import sync.ConditionLatch;

public final class OfflineLicenseHelper {
    public static void e(OfflineLicenseHelper helper, ConditionLatch latch) {
        latch.open();
    }

    public static void d(DrmSession session, OfflineLicenseHelper helper, u5.o_2 future) {
    }

    public static void a(DrmSession session, OfflineLicenseHelper helper, ConditionLatch latch) {
        latch.open();
    }

    /** Offline licence download step: the replacement player holds no DRM licence, so the waiting future gets none. */
    public static void b(DrmSession session, OfflineLicenseHelper helper, concurrent.ResultFuture future) {
        future.set(null);
    }
}
