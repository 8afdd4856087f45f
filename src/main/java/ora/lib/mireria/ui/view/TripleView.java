/*
 * Vertical layout holding one inflated 50dp square item with a spinning circle, an empty circle,
 * an icon, scan and result layouts, a number text and a progress overlay. startRotating shows the
 * spinning circle and turns it forever at one turn per second, creating the animator once and
 * reusing it. setNumber writes the number, then flips the scan layout out and the result layout in
 * with 3D flip animators loaded from resources. The progress overlay starts hidden; its text and
 * color are set through the two setters.
 */
package ora.lib.mireria.ui.view;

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

public class TripleView extends LinearLayout {
    public final RelativeLayout scanLayout;
    public final RelativeLayout resultLayout;
    public final TextView numberView;
    public final ImageView rotatingCircle;
    public final ImageView emptyCircle;
    public final ImageView iconView;

    public ObjectAnimator rotateAnimator;
    public final long rotateDuration = 1000;

    public final FrameLayout progressLayout;
    public final TextView progressNumView;

    public TripleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Inflated without a parent, so the XML root's layout params are ignored and addView
        // supplies 50 x 50 dp instead.
        RelativeLayout parentView = (RelativeLayout) View.inflate(context, R.layout.view_item_triple, null);
        int childSize = DensityUtils.dpToPxInt(context, 50);
        addView(parentView, new LinearLayout.LayoutParams(childSize, childSize));
        // The lookups run after addView, so the inflated children can be found from this.
        emptyCircle = (ImageView) this.findViewById(R.id.iv_circle_empty);
        rotatingCircle = (ImageView) findViewById(R.id.iv_circle);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        scanLayout = (RelativeLayout) this.findViewById(R.id.rl_scan);
        resultLayout = (RelativeLayout) this.findViewById(R.id.rl_result);
        numberView = (TextView) this.findViewById(R.id.tv_num);

        progressLayout = (FrameLayout) this.findViewById(R.id.fl_progress);
        // Hidden at construction, and hidden again by startRotating.
        progressLayout.setVisibility(GONE);
        progressNumView = (TextView) this.findViewById(R.id.tv_progress_num);
    }

    public final void startRotating() {
        progressLayout.setVisibility(GONE);
        rotatingCircle.setVisibility(VISIBLE);
        emptyCircle.setVisibility(GONE);
        // Resets the icon to full opacity whenever rotation starts.
        iconView.setAlpha(1.0F);

        // Created once on the first call, then reused by later calls.
        if (rotateAnimator == null) {
            // Rotation goes from 0 to 359 degrees over 1000 ms, linear and repeating without end.
            rotateAnimator = ObjectAnimator.ofFloat(rotatingCircle, View.ROTATION, 0.0F, 359.0F);
            rotateAnimator.setDuration(rotateDuration);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        // Skips start when already started, so a second call does not restart the spin.
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }
@Deprecated
    public void setNumber(int number) {
        numberView.setText(String.valueOf(number));

        AnimatorSet set1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_in);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.flip_anim_out);

        // Camera distance scales with density so the flip's perspective looks the same on any
        // screen; at density 3 it is 4800.
        float scale = getResources().getDisplayMetrics().density * 1600f;
        scanLayout.setCameraDistance(scale);
        resultLayout.setCameraDistance(scale);

        // The out set flips the scan layout away while the in set brings the result layout in;
        // both start together.
        set2.setTarget(scanLayout);
        set1.setTarget(resultLayout);

        set2.start();
        set1.start();

        // Made visible after starting, so the in animator's first frame governs how it appears.
        resultLayout.setVisibility(VISIBLE);
    }

    public void setProgressNum(int num) {
        progressNumView.setText(String.valueOf(num));
    }

    public void setProgressNumColor(@ColorInt int color) {
        progressNumView.setTextColor(color);
    }
}
