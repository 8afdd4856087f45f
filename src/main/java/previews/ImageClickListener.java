package previews;

import android.os.Bundle;
import android.view.View;

import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;

import app.ui.dialog.ScreenshotViewerDialog;

/**
 * A tap on a screenshot cell (mode 1) opens the full-screen viewer at that screenshot.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object item;

    public ImageClickListener(int mode, Object holder, Object item) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 1) {
            ScreenshotMainActivity activity = (ScreenshotMainActivity) view.getContext();
            ScreenshotViewerDialog dialog = new ScreenshotViewerDialog();
            Bundle arguments = new Bundle();
            arguments.putInt(ScreenshotViewerDialog.ARG_POSITION, activity.getPresenter().getImages().indexOf((ScreenshotImage) item));
            dialog.setArguments(arguments);
            dialog.show(activity.getSupportFragmentManager(), "ScreenshotViewFragment");
        }
    }
}
