package app.ui.dialog;

import androidx.core.util.Consumer;

/**
 * (target, kind) consumer. Kind 1: a page adapter of the screenshot viewer is redrawn and the
 * viewer's title and select box follow the new selection.
 */
public final class ResultConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1) {
            ((ScreenshotViewerDialog.ScreenshotPagerAdapter) value).notifyDataSetChanged();
            ((ScreenshotViewerDialog) target).refresh();
        }
    }
}
