/*
 * Animator update listener that moves one pattern dot along a straight line between two points. On
 * each frame it writes the interpolated x and y into the shared dot state and invalidates the lock
 * view to redraw it.
 */
package ora.lib.applock.ui.view;

import android.animation.ValueAnimator;

public final class PatternPointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float endX;
    public final float endY;
    public final PatternLockViewFixed.PatternDotState dotState;
    public final PatternLockViewFixed lockView;
    public final float startX;
    public final float startY;

    /**
     * Arguments come as the x pair and then the y pair (startX, endX, startY, endY), not as a
     * start point followed by an end point.
     */
    public PatternPointUpdateListener(PatternLockViewFixed patternLockViewFixed, PatternLockViewFixed.PatternDotState patternDotState, float startX, float endX, float startY, float endY) {
        this.lockView = patternLockViewFixed;
        this.dotState = patternDotState;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fv = (Float) valueAnimator.getAnimatedValue();
        // Blend start and end positions by the animated fraction
        float remaining = 1.0f - fv;
        // Fraction 0 gives the start point and 1 gives the end point; for example startX 10, endX
        // 50 and fraction 0.25 give 50*0.25 + 10*0.75 = 20.
        this.dotState.x = (this.endX * fv) + (this.startX * remaining);
        this.dotState.y = (fv * this.endY) + (remaining * this.startY);
        this.lockView.invalidate();
    }
}
