/*
 * A compound battery button that inflates its own layout, keeps references to its child views and
 * runs a pulsing alpha animation on the charging icon. startChargingAnimation shows the icon and
 * lazily builds one repeating animator. Detaching from the window cancels that animator, and
 * attaching again restarts it only if it was created earlier and the icon is still visible.
 */
package phone.master.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public class BatteryPrimaryButton extends FrameLayout {
    public static final Logger2 LOG = new Logger2("BatteryPrimaryButton");

    /**
     * Created on the first startChargingAnimation call and reused afterwards; null means the pulse
     * was never requested.
     */
    public ObjectAnimator mChargingIconAnimator;

    public TextView mChargingTextView;
    public BatteryWaveView mWaveView;
    public TextView mPercentSignTextView;
    public TextView mPercentTextView;
    public ImageView mChargingIconImageView;
    public ImageView mBatteryBackgroundImageView;

    public BatteryPrimaryButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_battery_primary_btn, this);

        mBatteryBackgroundImageView = root.findViewById(R.id.iv_battery_bg);
        mWaveView = root.findViewById(R.id.v_battery_anim);
        mPercentTextView = root.findViewById(R.id.tv_battery_percent);
        mPercentSignTextView = root.findViewById(R.id.tv_percent_sign);
        mChargingIconImageView = root.findViewById(R.id.iv_charging_icon);
        mChargingTextView = root.findViewById(R.id.tv_charging);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pulse cancelled at detach runs again while the icon still shows charging.
        if (mChargingIconAnimator != null && mChargingIconImageView.getVisibility() == View.VISIBLE) {
            startChargingAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mChargingIconAnimator != null) {
            mChargingIconAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void startChargingAnimation() {
        // 开始闪电动画
        mChargingIconImageView.setAlpha(0.2f);
        // Making the icon visible here is also what onAttachedToWindow checks before it restarts
        // the pulse.
        mChargingIconImageView.setVisibility(View.VISIBLE);

        if (mChargingIconAnimator == null) {
            mChargingIconAnimator = ObjectAnimator.ofFloat(mChargingIconImageView, View.ALPHA, 0.2f, 1f);
            // Alpha runs from 0.2 to 1 in 1800 ms and back again in REVERSE mode, so one full
            // pulse lasts 3600 ms and repeats without end.
            mChargingIconAnimator.setDuration(1800);
            mChargingIconAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            mChargingIconAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        // The isStarted check keeps repeated calls from restarting the pulse in the middle of a
        // cycle.
        if (!mChargingIconAnimator.isStarted()) {
            mChargingIconAnimator.start();
            LOG.debug("mChargingIconAnimator.start()");
        }
    }
}
