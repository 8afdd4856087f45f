package androidx.core.content;

import androidx.core.util.Predicate;

import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter;

import screenshot.model.ScreenshotFile;

/**
 * Shared predicate (target, mode). Mode 2: the recycled screenshot is selected in the recycle-bin
 * presenter.
 */
public final class d_2 implements Predicate<Object> {
    public final Object target;
    public final int mode;

    public d_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object item) {
        switch (mode) {
            case 2:
                return ((ScreenshotRecycleBinPresenter) target).isSelected((ScreenshotFile) item);
            default:
                return false;
        }
    }
}
