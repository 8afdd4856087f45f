/*
 * Compares two values by delegating: tag 0 compares audio selection lists, and any other tag
 * compares VideoTrackInfo objects through VideoTrackInfo.b.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class c_2 implements Comparator {
    public final int c;

    public c_2(int type) {
        this.c = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Raw Comparator types mean a wrong element type fails only when compare runs.
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            default:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
        }
    }
}
