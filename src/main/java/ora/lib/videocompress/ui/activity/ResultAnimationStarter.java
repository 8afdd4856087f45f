/*
 * Starts the final result animation on the compressing screen. The completion animation is swapped
 * for the OK icon. Then over 500 ms the summary view shrinks to fit the icon and message, while
 * the icon moves lower and shrinks to two thirds of its size. The activity's back action is first
 * replaced with one built from the save outcome. The follow-up task runs through
 * AnimatorEndRemoveListener once the animator ends.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import videocompress.task.VideoCompressRunnable;
import app.telsara.listeners.ActivityTaskRunnable;

public final class ResultAnimationStarter implements Runnable {

    public final VideoCompressingActivity activity;
    public final boolean replaced;
    public final Boolean success;

    public ResultAnimationStarter(VideoCompressingActivity activity, boolean replaced, Boolean success) {
        this.activity = activity;
        this.replaced = replaced;
        this.success = success;
    }

    @Override
    public void run() {
        // Assigned before the animation starts, so a back press during the animation already uses
        // the post-save action.
        activity.onBackAction = new VideoCompressRunnable(activity, replaced, success);
        // 动画结束后的任务
        Runnable taskAfterAnimation = new ActivityTaskRunnable(activity, 3);
        activity.completeAnimView.setVisibility(View.GONE);
        activity.okIcon.setVisibility(View.VISIBLE);
        // 顶部文字的布局参数
        ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams) activity.resultMessageText.getLayoutParams();
        // 对图像的布局修改
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.okIcon.getLayoutParams();
        final float startBias = layoutParams.verticalBias;
        final int marginBottom = layoutParams.bottomMargin;
        // Measured sizes are read here, so the icon and text must already have been laid out for
        // these values to be non-zero.
        int startHeight = activity.okIcon.getMeasuredHeight();
        // 结束动画时高度变为原来的 2/3
        int endHeight = startHeight * 2 / 3;
        // 对矩形的布局修改
        ViewGroup.LayoutParams listParams = activity.resultSummaryView.getLayoutParams();
        // 将展示区域的高度改变
        int listEndHeight = endHeight + (layoutParams.topMargin + textParams.topMargin + textParams.bottomMargin) + activity.resultMessageText.getMeasuredHeight();
        // 动画：展示区域高度变化，图片移动并缩小
        ValueAnimator animator = ValueAnimator.ofInt(listParams.height, listEndHeight);
        // Worked end value: a 300 px icon ends at 200 px; with icon top margin 40, text margins 20
        // and 20 and text height 60, the summary view animates from its full-screen height down to
        // 200 + 80 + 60 = 340 px.
        animator.setDuration(500L);
        animator.addUpdateListener(new ResultAnimationUpdateListener(activity, listParams, layoutParams, startBias, startHeight,
                endHeight, marginBottom));
        // On end this drops the update listener from the animator and then runs the activity task
        // created with code 3.
        animator.addListener(new AnimatorEndRemoveListener(animator, taskAfterAnimation));
        animator.start();
    }
}
