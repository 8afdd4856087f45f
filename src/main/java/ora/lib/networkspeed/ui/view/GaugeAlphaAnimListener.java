package ora.lib.networkspeed.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.networkspeed.GaugeViewListener;
import app.view2.CleanerView;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

/**
 * End of the gauge's intro fade: the scale is fully shown, the phase text fades in and the test
 * starts, the trace request (IP and location) and the download followed by the upload.
 */
public final class GaugeAlphaAnimListener extends AnimatorListenerAdapter {
    public final GaugeView gauge;

    public GaugeAlphaAnimListener(GaugeView gauge) {
        this.gauge = gauge;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        gauge.scaleAlpha = 255;
        gauge.postInvalidate();
        if (!(gauge.listener instanceof GaugeViewListener)) {
            return;
        }
        NetworkSpeedTestMainActivity activity = ((GaugeViewListener) gauge.listener).activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.subTextView.animate().alpha(1f).setDuration(gauge.animationDuration / 2).start();
        CleanerView presenter = activity.getPresenter();
        presenter.hide();
        presenter.refresh();
    }
}
