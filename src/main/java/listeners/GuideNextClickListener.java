/*
 * Moves the disguise-lock guide along: while its translation animation is playing a click plays
 * the next step, and otherwise a click closes the guide.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;
import ora.lib.common.ui.view.TranslationView;

public final class GuideNextClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public GuideNextClickListener(DisguiseLockGuideActivity disguiseLockGuideActivity) {
        this.activity = disguiseLockGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        TranslationView translationView = this.activity.translationView;
        // Before the start listener sets playing, a click here finishes the activity right away.
        if (translationView.playing) {
            translationView.playNext();
        } else {
            this.activity.finish();
        }
    }
}
