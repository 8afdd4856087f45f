/*
 * Starts the disguise-lock guide animation on the first click and advances it on later clicks.
 */
package listeners;

import android.animation.ObjectAnimator;
import android.view.View;

import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;
import ora.lib.common.ui.view.TranslationView;

public final class GuideStartClickListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public GuideStartClickListener(DisguiseLockGuideActivity disguiseLockGuideActivity) {
        this.activity = disguiseLockGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        TranslationView translationView = this.activity.translationView;
        // Index -1 means the guide animation has not started yet.
        if (translationView.currentIndex == -1) {
            // playing is set before the first animator starts, so GuideNextClickListener treats
            // the guide as running and steps instead of finishing.
            translationView.playing = true;
            translationView.currentIndex = 0;
            ((ObjectAnimator) translationView.animators.get(0)).start();
            return;
        }
        // Once the guide has started, a start click behaves like a next click.
        translationView.playNext();
    }
}
