/*
 * Fifteen-second countdown that ticks every 500 ms for the speed test. Each tick and the finish
 * post work to the presenter's UI handler, but nothing is posted while the tester is null.
 */
package app.ui.task;

import android.os.CountDownTimer;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

/**
 * 倒计时定时器 - 管理网速测试倒计时
 */

public final class SpeedTestCountdownTimer extends CountDownTimer {

    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestCountdownTimer(NetworkSpeedTestPresenter presenter) {
        // A 15000 ms span with 500 ms steps gives about 30 ticks.
        super(15000L, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (presenter.speedTester == null) {
            return;
        }
        presenter.uiHandler.post(new androidx.activity.a_2(this, 29));
    }

    @Override
    public final void onFinish() {
        if (presenter.speedTester == null) {
            return;
        }
        // UiTaskRunnable case 1 shows the download speed and queues the next step.
        presenter.uiHandler.post(new UiTaskRunnable(this, 1));
    }
}
