package androidx.core.content;

import androidx.core.util.Predicate;

import photomodel.GroupModel;

/**
 * Shared predicate (target, mode). Mode 1: the photo is not selected in the given group.
 */
public final class r_2 implements Predicate<Object> {
    public final Object target;
    public final int mode;

    public r_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object item) {
        if (mode == 1) {
            return !((GroupModel) target).selectedItems.contains(item);
        }
        return false;
    }
}
