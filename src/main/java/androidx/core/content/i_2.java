package androidx.core.content;

import androidx.core.util.Predicate;

import usage.AppLaunchInfo;

/**
 * Shared predicate (mode). Mode 3: a recent app with background launches. Mode 4: a compressed
 * video's options.
 */
public final class i_2 implements Predicate<Object> {
    public final int mode;

    public i_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object item) {
        switch (mode) {
            case 3:
                return ((AppLaunchInfo) item).backgroundCount > 0;
            case 4:
                // A video whose compression finished (VideoCompressingActivity save button).
                return ((compress.CompressOptions) item).compressed;
            default:
                return false;
        }
    }
}
