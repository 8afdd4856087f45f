package guideview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.view.View;

/**
 * Posted on a laid-out {@link GuideDialogView}: places the touch point on the first row, then
 * moves it to the switch of the second row and turns the switch on, over and over while the view
 * is attached.
 */
public final class LayoutAdjuster implements Runnable {
    public final GuideDialogView view;

    public LayoutAdjuster(GuideDialogView view) {
        this.view = view;
    }

    private static float centerY(View child, View root) {
        float y = child.getHeight() / 2f;
        View current = child;
        while (current != null && current != root) {
            y += current.getTop();
            current = (View) current.getParent();
        }
        return y;
    }

    private static float centerX(View child, View root) {
        float x = child.getWidth() / 2f;
        View current = child;
        while (current != null && current != root) {
            x += current.getLeft();
            current = (View) current.getParent();
        }
        return x;
    }

    @Override
    public void run() {
        if (!view.isAttachedToWindow() || view.getWidth() == 0) {
            return;
        }
        View point = view.touchPoint;
        float half = point.getWidth() / 2f;
        float startX = centerX(view.tapOneTextView, view) - half;
        float startY = centerY(view.tapOneTextView, view) - half;
        float endX = centerX(view.enableSwitch, view) - half;
        float endY = centerY(view.enableSwitch, view) - half;

        view.enableSwitch.setChecked(false);
        point.setTranslationX(startX);
        point.setTranslationY(startY);
        point.setVisibility(View.VISIBLE);

        AnimatorSet moves = new AnimatorSet();
        moves.playTogether(ObjectAnimator.ofFloat(point, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(point, View.TRANSLATION_Y, startY, endY));
        moves.setStartDelay(600L);
        moves.setDuration(800L);
        moves.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.enableSwitch.setChecked(true);
                view.postDelayed(LayoutAdjuster.this, 1200L);
            }
        });
        moves.start();
    }
}
