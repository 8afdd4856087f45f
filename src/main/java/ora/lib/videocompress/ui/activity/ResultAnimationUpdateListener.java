/*
 * Applies each frame of the result animation. The animated int becomes the summary view's height.
 * The animated fraction moves the icon's vertical bias, size and bottom margin linearly from their
 * start values.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ResultAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoCompressingActivity activity;
    public final ViewGroup.LayoutParams listLayoutParams;
    public final ConstraintLayout.LayoutParams containerLayoutParams;
    public final float startBias;
    public final int startHeight;
    public final int endHeight;
    public final int startBottomMargin;

    public ResultAnimationUpdateListener(VideoCompressingActivity activity, ViewGroup.LayoutParams listLayoutParams,
                                  ConstraintLayout.LayoutParams containerLayoutParams, float startBias, int startHeight,
                                  int endHeight, int startBottomMargin) {
        this.activity = activity;
        this.listLayoutParams = listLayoutParams;
        this.containerLayoutParams = containerLayoutParams;
        this.startBias = startBias;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.startBottomMargin = startBottomMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to int relies on the animator being built with ofInt, as ResultAnimationStarter
        // does.
        int currentHeight = (int) animation.getAnimatedValue();
        listLayoutParams.height = currentHeight;
        activity.resultSummaryView.setLayoutParams(listLayoutParams);
        // 图片移动并缩小
        containerLayoutParams.verticalBias = startBias + 0.2f * animation.getAnimatedFraction();
        // Linear size: with start 300 and end 200, fraction 0.5 gives 300 − 100 × 0.5 = 250.
        int dw = (int) (startHeight - (startHeight - endHeight) * animation.getAnimatedFraction());
        // Width and height take the same value, so the icon stays square while it shrinks.
        containerLayoutParams.width = containerLayoutParams.height = dw;
        // The bottom margin falls to zero, e.g. 48 at the start, 24 halfway and 0 at the end.
        containerLayoutParams.bottomMargin = (int) (startBottomMargin - startBottomMargin * animation.getAnimatedFraction());
        activity.okIcon.setLayoutParams(containerLayoutParams);
    }
}
