package predicates;

import androidx.core.util.Predicate;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import screenshot.model.ScreenshotFile;

/**
 * (target, mode) predicate. Mode 1: the recycled screenshot is selected on the recycle-bin screen.
 */
public final class SelectedPredicate implements Predicate<Object> {
    public final Object target;
    public final int mode;

    public SelectedPredicate(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object item) {
        if (mode == 1) {
            return ((ScreenshotRecycleBinActivity) target).getPresenter().isSelected((ScreenshotFile) item);
        }
        return false;
    }
}
