/*
 * Animator update listener that fades one pattern dot. On each frame it copies the animator's
 * current Float value into the dot state's alpha, then invalidates the lock view so the next draw
 * uses that alpha.
 */
package ora.lib.applock.ui.view;

import android.animation.ValueAnimator;

public final class PatternFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockViewFixed.PatternDotState dotState;
    public final PatternLockViewFixed lockView;

    public PatternFadeUpdateListener(PatternLockViewFixed patternLockViewFixed, PatternLockViewFixed.PatternDotState patternDotState) {
        this.lockView = patternLockViewFixed;
        this.dotState = patternDotState;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.dotState.alpha = (Float) valueAnimator.getAnimatedValue();
        this.lockView.invalidate();
    }
}
