/*
 * Animator update listener for two activities, chosen by kind. Kind 0 shows the animated deleted
 * count on AntivirusMainActivity; any other value sets the alpha of VirusPatternUpdateActivity's
 * action button.
 */
package app.listener;

import android.animation.ValueAnimator;

import app.base.ui.BaseInterstitialActivity;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

public final class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final BaseInterstitialActivity target;

    public SwitchAnimatorUpdateListener(BaseInterstitialActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                AntivirusMainActivity antivirusMainActivity = (AntivirusMainActivity) target;
                // Needs an integer animator, since the value is cast to Integer.
                antivirusMainActivity.showDeletedCount((Integer) animation.getAnimatedValue());
                return;
            }
            default: {
                VirusPatternUpdateActivity patternUpdateActivity = (VirusPatternUpdateActivity) target;
                // Needs a float animator; a frame value of 0.5 leaves the button half transparent.
                float value = (float) animation.getAnimatedValue();
                patternUpdateActivity.actionButton.setAlpha(value);
                return;
            }
        }
    }
}
