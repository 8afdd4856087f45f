package menus;

import android.content.Intent;
import android.view.View;

import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

/**
 * Click handler of the widget screen's buttons, by mode: 7 opens the guide to add a widget by hand.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public MoreClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 7: {
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                WidgetFunctionActivity.safedkStartActivity(activity, new Intent(activity, WidgetManualGuideActivity.class));
                break;
            }
        }
    }
}
