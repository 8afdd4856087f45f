package layoutlistener;

import android.view.ViewTreeObserver;

import ora.lib.widget.activity.WidgetFunctionActivity;

/**
 * Fills the widget previews once the screen is laid out, when the preview widths used for the
 * charts are known, and stops listening.
 */
public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WidgetFunctionActivity activity;

    public WidgetLayoutListener(WidgetFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.estimatedBatteryWidgetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.refreshWidgets();
    }
}
