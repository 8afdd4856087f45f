/*
 * Animator update listener shared by four animations, where kind decides how target is cast and
 * what the animated value drives. Kind 0 turns a 0–1 fraction into a percentage label and a
 * progress value. Kind 1 sets a gauge's current speed, and kind 2 drives an inhale exit effect
 * that, on its final frame, reveals the browser's result view. Any other kind shifts a battery
 * wave sideways. The kind must match both the animator's value range and target's real class, or a
 * cast throws ClassCastException.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.permission.DispatchRunnable;

import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.networkspeed.ui.view.GaugeView;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.view.ExitInhaleAnimView;

import phone.master.ui.view.BatteryWaveView;

/**
 * 通用动画更新监听器 - 根据动画类型分发到对应处理
 */
public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Object the update is applied to. Its runtime class must match kind.
     */
    public final KeyEvent.Callback target;
    public final int kind;

    public AnimationUpdateDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                SelmeMexAnimActivity activity = (SelmeMexAnimActivity) target;

                // Get the animation value
                float value = (float) animation.getAnimatedValue();

                // Update percentage text
                int percentage = (int) (value * 100);
                // Truncates rather than rounds: a value of 0.456 gives 45.6, which shows as 45.
                activity.percentageText.setText(String.valueOf(percentage));

                // Update animation progress
                activity.animationView.setProgress(value);
                break;
            }
            case 1: {
                GaugeView gaugeView = (GaugeView) target;
                // postInvalidate queues a redraw and may be called from any thread.
                gaugeView.currentSpeed = (float) animation.getAnimatedValue();
                gaugeView.postInvalidate();
                break;
            }
            case 2: {
                ExitInhaleAnimView exitInhaleAnimView = (ExitInhaleAnimView) target;
                float value = (float) animation.getAnimatedValue();

                exitInhaleAnimView.setProgress1(value);
                // Exact float comparison, so the completion work runs only if the animator's last
                // value is exactly 100f.
                if (value == 100f) {
                    // Zeroing both paints makes the view draw nothing once the inhale has ended.
                    exitInhaleAnimView.bitmapPaint.setAlpha(0);
                    exitInhaleAnimView.fillPaint.setAlpha(0);

                    com.applovin.mediation.adapters.c_2 listener =
                            (com.applovin.mediation.adapters.c_2) exitInhaleAnimView.exitInhaleAnimListener;
                    WebBrowserActivity activity = (WebBrowserActivity) listener.d;
                    TaskCompleteAnimView taskCompleteAnimView = (TaskCompleteAnimView) listener.e;
                    TextView title = (TextView) listener.f;
                    TextView message = (TextView) listener.c;

                    taskCompleteAnimView.startArcAnimation();
                    activity.resultView.setVisibility(View.VISIBLE);
                    // Title and message are handed on 500 ms later, after the completion arc has
                    // started.
                    activity.handler.postDelayed(new DispatchRunnable(4, title, message), 500L);
                }
                break;
            }
            default: {
                BatteryWaveView batteryWaveView = (BatteryWaveView) target;
                // The value is negated, so a rising animated value moves the wave in the negative
                // x direction.
                batteryWaveView.mWaveOffsetX = -(float) animation.getAnimatedValue();
                batteryWaveView.invalidate();
                break;
            }
        }
    }
}
