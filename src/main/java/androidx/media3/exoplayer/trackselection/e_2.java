/*
 * Compares two values by one of three delegates picked by the tag.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

import java.util.Comparator;
import java.util.List;

public final class e_2 implements Comparator {
    public final int c;

    public e_2(int type) {
        this.c = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Tag 0 compares text selection lists, 1 compares VideoTrackInfo through VideoTrackInfo.c,
        // and any other value compares two Format objects through BaseTrackSelection.a.
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) first, (List) second);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.c((DefaultTrackSelector.VideoTrackInfo) first, (DefaultTrackSelector.VideoTrackInfo) second);
            default:
                return BaseTrackSelection.a((Format) first, (Format) second);
        }
    }
}
