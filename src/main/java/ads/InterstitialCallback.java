package ads;

import app.base.ui.BaseInterstitialActivity;

/**
 * After the interstitial before a task result (shown or skipped), the screen shows its result.
 */
public final class InterstitialCallback implements BaseInterstitialActivity.ResultCallback {
    public final BaseInterstitialActivity<?> activity;

    public InterstitialCallback(BaseInterstitialActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete2() {
        activity.onAdReturned();
    }
}
