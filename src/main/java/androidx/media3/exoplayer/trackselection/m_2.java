/*
 * Compares two values by delegating: tag 0 uses VideoTrackInfo.b, and any other tag compares two
 * Integers through DefaultTrackSelector.e.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;

public final class m_2 implements Comparator {
    public final int c;

    public m_2(int type) {
        this.c = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Tag 0 orders the same way as the default branch of the c_2 comparator.
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            default:
                return DefaultTrackSelector.e((Integer) first, (Integer) second);
        }
    }
}
