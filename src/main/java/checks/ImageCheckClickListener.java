package checks;

import android.view.View;

import java.util.Collections;

import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

/**
 * Check box of one screenshot cell (mode 2): flips its selection in the presenter.
 */
public final class ImageCheckClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object item;

    public ImageCheckClickListener(int mode, Object holder, Object item) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 2) {
            ScreenshotMainActivity activity = (ScreenshotMainActivity) view.getContext();
            ScreenshotImage image = (ScreenshotImage) item;
            boolean selected = activity.getPresenter().isSelected(image);
            activity.getPresenter().setSelected(Collections.singletonList(image), !selected);
        }
    }
}
