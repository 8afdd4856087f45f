package clicks;

import android.view.View;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

/**
 * Clicks of the screenshot screens (target, mode). 26: the select-all box selects or clears every
 * screenshot; 27: the recycle bin's back button.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 26: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                activity.getPresenter().setSelected(activity.getPresenter().getImages(), activity.mSelectAllCheckBox.isChecked());
                return;
            }
            case 27:
                ((ScreenshotRecycleBinActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
