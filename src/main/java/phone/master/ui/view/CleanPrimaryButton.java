/*
 * Inflates a ring, an icon and two star images into one frame and loops a shared animation over
 * them. The animation needs both a finished layout and an attached window. onLayout and
 * onAttachedToWindow both call playAnimations, which returns early until layoutDone is set and
 * does nothing while animationStarted is true. The icon wobbles by rotation while both stars scale
 * in and out twice, the second star 300 ms behind the first. After each run, the end listener
 * restarts the same AnimatorSet after a delay picked from level, and onDetachedFromWindow clears
 * animationStarted before cancelling so that the listener stops the loop.
 */
package phone.master.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * 主清理按钮，负责动画播放
 */
public class CleanPrimaryButton extends FrameLayout {

    public static final Logger2 LOG = new Logger2("CleanPrimaryButton");
    //ring
    public CleanRingView ringView;
    //消灭元素
    public ImageView cleanIcon;
    public ImageView star1;
    public ImageView star2;
    /**
     * Built once, on the first playAnimations call after layout, and reused for every later run,
     * including runs after a detach and re-attach.
     */
    public AnimatorSet animatorSet;
    //布局ready
    public boolean layoutDone = false;
    //动画是否开始
    public boolean animationStarted = false;

    //重复播放间隔级别：0、1 或其他
    public int level;


    public CleanPrimaryButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout's children directly to this
        // frame, so the findViewById lookups below search it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_clean_primary_btn, this);

        ringView = rootView.findViewById(R.id.v_clean_ring);
        cleanIcon = rootView.findViewById(R.id.iv_clean);
        star1 = rootView.findViewById(R.id.iv_star_1);
        star2 = rootView.findViewById(R.id.iv_star_2);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Set on every layout pass, so playAnimations can only start after the pivot below has
        // been computed from a real width.
        layoutDone = true;

        //计算各个图标
        cleanIcon.setPivotX(cleanIcon.getWidth() / 2);
        // Pivot at the top centre makes the rotation keyframes swing the icon from its top edge; a
        // 100 px wide icon pivots at (50, 0).
        cleanIcon.setPivotY(0);

        // Layout can run many times; the animationStarted check inside playAnimations keeps
        // repeated passes from restarting the loop.
        playAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers re-attachment after a detach: layoutDone stays true from the earlier layout, so
        // the loop can restart here without waiting for a new layout.
        playAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before cancel because cancel also fires onAnimationEnd; with the flag already
        // false, the end listener returns instead of scheduling another run.
        animationStarted = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void playAnimations() {
        if (!layoutDone) {
            LOG.debug("not layout yet");
            return;
        }

        if (animationStarted) {
            return;
        }
        animationStarted = true;

        //初始化动画
        if (animatorSet == null) {
            // Eight keyframes over 2000 ms with linear timing give seven equal segments of about
            // 286 ms, swinging between +10 and -10 degrees and settling back at 0.
            ObjectAnimator cleanIconAnimator = ObjectAnimator.ofFloat(cleanIcon, View.ROTATION, 0, 10, -10, 10, -10, 10, -10,
                    0);
            cleanIconAnimator.setDuration(2000);
            cleanIconAnimator.setInterpolator(new LinearInterpolator());

            // Keyframes 0,1,1,0,1,1,0 make the star pop in, hold, vanish and repeat, in six
            // segments of about 333 ms each; X and Y use the same values, so it scales uniformly.
            ObjectAnimator star1XAnimator = ObjectAnimator.ofFloat(star1, View.SCALE_X, 0, 1, 1, 0, 1, 1, 0);
            star1XAnimator.setDuration(2000);
            star1XAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator star1YAnimator = ObjectAnimator.ofFloat(star1, View.SCALE_Y, 0, 1, 1, 0, 1, 1, 0);
            star1YAnimator.setDuration(2000);
            star1YAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator star2XAnimator = ObjectAnimator.ofFloat(star2, View.SCALE_X, 0, 1, 1, 0, 1, 1, 0);
            star2XAnimator.setDuration(2000);
            // The 300 ms delay offsets the second star from the first, so one run of the whole set
            // lasts 2300 ms.
            star2XAnimator.setStartDelay(300);
            star2XAnimator.setInterpolator(new LinearInterpolator());

            ObjectAnimator star2YAnimator = ObjectAnimator.ofFloat(star2, View.SCALE_Y, 0, 1, 1, 0, 1, 1, 0);
            star2YAnimator.setDuration(2000);
            star2YAnimator.setStartDelay(300);
            star2YAnimator.setInterpolator(new LinearInterpolator());

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(cleanIconAnimator, star1XAnimator, star1YAnimator, star2XAnimator, star2YAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The flag is false once the view has been detached, so a cancelled run does
                    // not reschedule itself.
                    if (!animationStarted) {
                        return;
                    }
                    // The pause before the next run comes from level: 0 gives 5000 ms, 1 gives
                    // 4000 ms and any other value gives 3000 ms.
                    long delay;
                    //level 对应 0,1,2
                    if (level == 0) {
                        delay = 5000;
                    } else if (level == 1) {
                        delay = 4000;
                    } else {
                        //未指定动画级别，默认动画播放间隔3s
                        delay = 3000;
                    }
                    // A start delay on the set comes before all its children, so the 300 ms offset
                    // of the second star is kept inside each run.
                    animatorSet.setStartDelay(delay);
                    animatorSet.start();
                }
            });
        }

        // isStarted is also true during the start delay, so a call while a run is pending does not
        // restart it; the first run always waits 3000 ms, whatever level is.
        if (!animatorSet.isStarted()) {
            animatorSet.setStartDelay(3000);
            animatorSet.start();
            LOG.debug("startAnimation");
        }
    }

}
