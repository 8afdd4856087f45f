/*
 * Defers one of two calls to run later: tag 0 passes a preacquired session reference and a Format
 * to its handler, and any other tag passes a dispatcher and a DRM listener to EventDispatcher.f.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

public final class d_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public d_2(int type, Object first, Object second) {
        this.c = type;
        this.d = first;
        this.e = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both stored objects are cast only at run time, so their types must match the tag.
        switch (this.c) {
            case 0:
                DefaultDrmSessionManager.PreacquiredSessionReference.b((DefaultDrmSessionManager.PreacquiredSessionReference) this.d, (Format) this.e);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) this.d, (DrmSessionEventListener) this.e);
                return;
        }
    }
}
