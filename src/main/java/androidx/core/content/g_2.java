package androidx.core.content;

import androidx.core.util.Predicate;

import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.presenter.ScreenshotMainPresenter;

/**
 * Shared predicate (target, mode). Mode 2: the screenshot is selected in the list presenter.
 */
public final class g_2 implements Predicate<Object> {
    public final Object target;
    public final int mode;

    public g_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean test(Object item) {
        switch (mode) {
            case 2:
                return ((ScreenshotMainPresenter) target).isSelected((ScreenshotImage) item);
            default:
                return false;
        }
    }
}
