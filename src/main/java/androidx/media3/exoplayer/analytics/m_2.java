package androidx.media3.exoplayer.analytics;

import app.appopen.MaxAppOpenAdProvider;

/**
 * Shared holder of an owner and a payload; the mode picks what they are.
 */
public final class m_2 implements MaxAppOpenAdProvider.MaxAppOpenAdLoader.PendingCallback {
    public final int mode;
    public final Object owner;
    public final Object payload;

    /**
     * Mode 3: the app-open provider (owner) showing a MAX app-open ad in a scene (payload), so its revenue is
     * reported under that scene.
     */
    public m_2(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }
}
