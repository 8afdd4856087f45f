package app.callback2;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public PositionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 16:
                // Junk clean prepare screen title bar back.
                ((PrepareScanJunkActivity) target).finish();
                return;
            case 17:
                // Close button of the junk cache permission dialog.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 19: {
                // "Try" of the add-widget suggestion on the main screen (the launcher cannot pin
                // widgets): the guide to adding a widget by hand.
                DialogFragment dialog = (DialogFragment) target;
                android.app.Activity activity = dialog.getActivity();
                dialog.dismissAllowingStateLoss();
                if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, ora.lib.widget.activity.WidgetManualGuideActivity.class));
                }
                return;
            }
            case 20:
                // Close button of the notification permission suggestion on the main screen.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            default:
                break;
        }
    }
}
