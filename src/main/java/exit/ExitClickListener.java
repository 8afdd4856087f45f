package exit;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import analytics.AnalyticsManager;

import app.jump.FeatureNames;

import main.ui.MainActivity2;

/**
 * "Exit" button of the exit reminder dialog: the dialog closes and the app leaves the main
 * screen. {@code position} is the reminder type shown.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public ExitClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity2.ExitReminderDialogFragment fragment = (MainActivity2.ExitReminderDialogFragment) target;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.dismissAllowingStateLoss();
        HashMap<String, Object> params = new HashMap<>();
        params.put("exit_reminder_type", FeatureNames.featureName(position));
        AnalyticsManager.getInstance().sendEvent("CLK_ExitReminderExit", params);
        activity.finish();
    }
}
