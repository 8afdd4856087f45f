/*
 * Fifteen-second countdown with 500 ms steps that posts upload-speed updates to the presenter's UI
 * handler on each tick, and a separate step when it finishes.
 */
package app.ui.task;

import android.os.CountDownTimer;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

/**
 * 进度条定时器 - 用于更新网速测试进度条
 */

public final class SpeedTestProgressTimer extends CountDownTimer {

    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestProgressTimer(NetworkSpeedTestPresenter presenter) {
        super(15000L, 500L);
        this.presenter = presenter;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A null tester stops both the tick work and the finish work.
        if (presenter.speedTester == null) {
            return;
        }
        // MultiTaskRunnable case 0 reads the tester's upload speed into the view.
        presenter.uiHandler.post(new MultiTaskRunnable(this, 0));
    }

    @Override
    public final void onFinish() {
        if (presenter.speedTester == null) {
            return;
        }
        presenter.uiHandler.post(new androidx.core.widget.a_2(this, 21));
    }
}
