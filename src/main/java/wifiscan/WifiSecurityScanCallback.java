package wifiscan;

import app.base.ui.BaseInterstitialActivity;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * End of a safe Wi-Fi scan: when the task-complete animation ends the interstitial is offered, and
 * after it (shown or skipped) the screen shows its result.
 */
public final class WifiSecurityScanCallback implements TaskCompleteAnimView.OnTaskCompleteListener,
        BaseInterstitialActivity.ResultCallback {
    public final WifiSecurityMainActivity activity;

    public WifiSecurityScanCallback(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskComplete(TaskCompleteAnimView view) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showInterstitialAd(this);
    }

    @Override
    public void onComplete2() {
        activity.onAdReturned();
    }
}
