package androidx.core.content;

import androidx.core.util.Predicate;

import usage.AppLaunchInfo;

/**
 * Shared predicate (mode). Mode 3: a recent app with background launches.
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
            default:
                return false;
        }
    }
}
