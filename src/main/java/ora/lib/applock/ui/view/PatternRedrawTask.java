/*
 * A Runnable that animates the pattern view's dots from their selected size back to their normal
 * size, using the view's own duration and interpolator and passing along the given dot state.
 */
package ora.lib.applock.ui.view;

public final class PatternRedrawTask implements Runnable {
    public final PatternLockViewFixed patternView;
    public final PatternLockViewFixed.PatternDotState listener;

    public PatternRedrawTask(PatternLockViewFixed patternView, PatternLockViewFixed.PatternDotState listener) {
        this.patternView = patternView;
        this.listener = listener;
    }

    public void run() {
        this.patternView.animateDotSize(this.patternView.dotSelectedSize, this.patternView.dotNormalSize,
                this.patternView.dotAnimationDuration, this.patternView.dotInterpolator, listener, null);
    }
}
