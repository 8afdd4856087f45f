/*
 * Fade-in transition that also slides each appearing view up from half its height below its
 * resting place. The constructor sets a 150 ms duration, a decelerating curve and bottom-side
 * propagation, so views start at staggered times. createAnimator then plays the animator from Fade
 * together with the slide in one AnimatorSet.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.transition.Fade;
import androidx.transition.SidePropagation;
import androidx.transition.TransitionValues;

public final class SlideFadeTransition extends Fade {

    public SlideFadeTransition() {
        super(IN);

        setDuration(150);
        setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.2f, 1.0f));

        SidePropagation slidePropagation = new SidePropagation();
        slidePropagation.setSide(Gravity.BOTTOM);
        slidePropagation.setPropagationSpeed(1.0f);
        setPropagation(slidePropagation);
    }

    @Nullable
    @Override
    public final Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        View sourceView = null;
        if (startValues != null) {
            sourceView = startValues.view;
        }

        // When start values carry no view, the end values' view is used instead.
        if (sourceView == null && endValues != null) {
            sourceView = endValues.view;
        }

        if (sourceView == null) {
            return null;
        }

        Animator baseAnimator = super.createAnimator(sceneRoot, startValues, endValues);
        // Fade in IN mode makes no animator for views that are not appearing, and then no slide is
        // made either.
        if (baseAnimator == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // Height is read at this point, so a 200 px view starts 100 px lower, and a view of height
        // 0 only fades.
        animatorSet.playTogether(baseAnimator, ObjectAnimator.ofFloat(sourceView, View.TRANSLATION_Y, 0.5f * sourceView.getHeight(), 0));
        return animatorSet;
    }
}
