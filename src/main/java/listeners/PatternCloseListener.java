/*
 * Closes the pattern-choosing screen when the bound view is clicked; no pattern is saved on this
 * path.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPatternActivity;

public final class PatternCloseListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public PatternCloseListener(ChooseLockPatternActivity chooseLockPatternActivity) {
        this.activity = chooseLockPatternActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity finishes without any result being set here.
        this.activity.finish();
    }
}
