/*
 * Saves the lock pattern the activity already holds when the confirm view is clicked, logging
 * success first.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPatternActivity;

public final class PatternSetSuccessListener implements View.OnClickListener {
    public final ChooseLockPatternActivity activity;

    public PatternSetSuccessListener(ChooseLockPatternActivity chooseLockPatternActivity) {
        this.activity = chooseLockPatternActivity;
    }

    @Override
    public final void onClick(View view) {
        ChooseLockPatternActivity.LOG.info("Success to set Lock Pattern.", null);
        ChooseLockPatternActivity chooseLockPatternActivity = this.activity;
        // Passes the activity's own lockPattern field, read at click time, back into its
        // saveLockPattern.
        chooseLockPatternActivity.saveLockPattern(chooseLockPatternActivity.lockPattern);
    }
}
