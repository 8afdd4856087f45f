/*
 * Runs 180 ms after a star tap to switch the dialog's face animation. It acts only if the dialog's
 * rating still equals this star's value, so during quick taps only the last one changes the
 * animations. A rating of 5 shows and plays the smile animation. Any lower rating shows and plays
 * the cry animation. In each case the hidden animation is cancelled.
 */
package rate.stars;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class DelayedStarUpdate implements Runnable {

    public final RateDialog dialog;
    public final int starIndex;
    public final LottieAnimationView smileView;
    public final LottieAnimationView cryView;

    public DelayedStarUpdate(RateDialog dialog, int starIndex, LottieAnimationView smileView, LottieAnimationView cryView) {
        this.dialog = dialog;
        this.starIndex = starIndex;
        this.smileView = smileView;
        this.cryView = cryView;
    }

    @Override
    public final void run() {
        RateDialog dialog = this.dialog;
        int starIndex = this.starIndex;
        LottieAnimationView smileView = this.smileView;
        LottieAnimationView cryView = this.cryView;

        // Only the latest click updates the animations
        if (dialog.rating == starIndex + 1) {
            boolean isSmile;
            // Ratings 1 to 4 choose the cry view; only a rating of 5 reaches the smile branch.
            if (dialog.rating <= 4) {
                isSmile = false;
            } else {
                isSmile = true;
            }
            // INVISIBLE rather than GONE keeps both views' space in the layout, so swapping them
            // leaves the measured size unchanged.
            smileView.setVisibility(isSmile ? View.VISIBLE : View.INVISIBLE);
            cryView.setVisibility(isSmile ? View.INVISIBLE : View.VISIBLE);

            if (isSmile) {
                boolean notAnimating = true;
                LottieAnimationView animator = smileView;
                if (animator != null) {
                    notAnimating = !animator.isAnimating();
                }

                // playAnimation() is called only when the view is not animating, so repeated
                // clicks with the same outcome don't call it again mid-run. cancelAnimation() is
                // always applied to the other view.
                if (notAnimating) {
                    smileView.playAnimation();
                }
                cryView.cancelAnimation();
            } else {
                boolean notAnimating = true;
                LottieAnimationView animator = cryView;
                if (animator != null) {
                    notAnimating = !animator.isAnimating();
                }

                if (notAnimating) {
                    cryView.playAnimation();
                }
                smileView.cancelAnimation();
            }
        }
    }
}
