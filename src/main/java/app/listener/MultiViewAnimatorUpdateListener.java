/*
 * Animator update listener whose kind decides what the untyped target is and what each frame
 * changes. Kind 0 sets the alpha of the action button on the activity behind an
 * UpdateAnimatorListener, and 1 hands the frame to GaugeView. Any other value sets a
 * ProgressFrameView's progress and updates its frame.
 */
package app.listener;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.networkspeed.ui.view.GaugeView;
import ora.lib.videocompress.ui.view.ProgressFrameView;

public final class MultiViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    /**
     * Must be of the type kind expects, or the cast in onAnimationUpdate throws
     * ClassCastException.
     */
    public final Object target;

    public MultiViewAnimatorUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                VirusPatternUpdateActivity.UpdateAnimatorListener listener = (VirusPatternUpdateActivity.UpdateAnimatorListener) target;

                // The animated value must be a Float, so an ofFloat animator is needed; it is
                // unboxed and used directly as alpha.
                float value = (float) animation.getAnimatedValue();
                listener.activity.actionButton.setAlpha(value);
                return;
            }
            case 1:
                GaugeView.updateFromAnimator((GaugeView) target, animation);
                return;
            default: {
                ProgressFrameView progressFrameView = (ProgressFrameView) target;
                progressFrameView.progress = (float) animation.getAnimatedValue();
                progressFrameView.updateFrame();
                return;
            }
        }
    }
}
