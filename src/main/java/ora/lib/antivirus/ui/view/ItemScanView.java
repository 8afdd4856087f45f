/*
 * A 50dp square scan indicator that shows one scan category: it inflates its layout into itself
 * and keeps references to the child views. Callers drive it through startRotateAnimation and
 * stopRotateAnimation to spin or hide a ring around a dimmed or full-strength icon. They also set
 * a progress number and its color, or call setNumber to flip from the scanning face to a result
 * count. The rotation animator is built once, on the first start, and reused by later starts and
 * stops.
 */
package ora.lib.antivirus.ui.view;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

public class ItemScanView extends LinearLayout {
    public final Context context;
    public final ImageView circleView;
    public final ImageView iconView;
    public final RelativeLayout scanLayout;
    public final RelativeLayout resultLayout;
    public final TextView numberText;
    public final FrameLayout progressLayout;
    public final TextView progressNumText;
    /**
     * Length of one full turn of the ring in milliseconds, so it spins once per second.
     */
    public final long animDuration = 1000L;

    /**
     * Null until the first startRotateAnimation call, then kept so later starts resume the same
     * animator instead of creating another.
     */
    public ObjectAnimator rotateAnimator;

    public ItemScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflated without a parent, so the 50dp by 50dp params passed to addView below decide its
        // size rather than the layout root's own params.
        View view = inflate(context, R.layout.view_item_scan, null);

        int dp50 = DensityUtils.dpToPx(50.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp50, dp50);
        addView(view, layoutParams);

        // These lookups only find the inflated children because addView has already attached them
        // to this view; moving them above addView would leave every field null.
        circleView = findViewById(R.id.iv_circle);
        iconView = findViewById(R.id.iv_icon);
        scanLayout = findViewById(R.id.rl_scan);
        resultLayout = findViewById(R.id.rl_result);
        numberText = findViewById(R.id.tv_num);
        progressLayout = findViewById(R.id.fl_progress);
        progressNumText = findViewById(R.id.tv_progress_num);
    }

    /**
     * Shows the progress area and ring at full icon opacity, then starts the spin; a second call
     * while it is running does nothing because of the isStarted check.
     */
    public final void startRotateAnimation() {
        progressLayout.setVisibility(VISIBLE);
        circleView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1f);
        if (rotateAnimator == null) {
            // Ending at 359 rather than 360 keeps the last frame from landing on the same angle as
            // the next repeat's first frame at 0, and the linear interpolator keeps the speed even
            // across repeats.
            rotateAnimator = ObjectAnimator.ofFloat(circleView, View.ROTATION, 0f, 359f);
            rotateAnimator.setDuration(animDuration);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    /**
     * Hides the ring and dims the icon to 40 percent but leaves the progress area visible; cancel
     * stops the spin where it is, and the animator stays for the next start.
     */
    public final void stopRotateAnimation() {
        circleView.setVisibility(View.GONE);
        iconView.setAlpha(0.4f);
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            rotateAnimator.cancel();
        }
    }

    @Deprecated
    public void setNumber(int number) {
        numberText.setText(String.valueOf(number));
        // set animation
        AnimatorSet scaleUp = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_anim_in);
        AnimatorSet scaleDown = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_anim_out);
        // Change distance for flip effect
        float scale = getResources().getDisplayMetrics().density * 1600;
        scanLayout.setCameraDistance(scale);
        resultLayout.setCameraDistance(scale);
        // Start animation
        scaleDown.setTarget(scanLayout);
        scaleUp.setTarget(resultLayout);
        scaleDown.start();
        scaleUp.start();
        // The result face is made visible after both animators start, so the flip-in animation
        // controls how it appears.
        resultLayout.setVisibility(View.VISIBLE);
    }

    public void setProgressNum(int num) {
        progressNumText.setText(String.valueOf(num));
    }

    public void setProgressNumColor(@ColorInt int color) {
        progressNumText.setTextColor(color);
    }
}
