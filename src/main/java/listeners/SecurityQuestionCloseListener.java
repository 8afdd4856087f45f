/*
 * Closes the security question screen when the bound view is clicked.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

public final class SecurityQuestionCloseListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionCloseListener(SecurityQuestionActivity securityQuestionActivity) {
        this.activity = securityQuestionActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity finishes without setting any result.
        this.activity.finish();
    }
}
