/*
 * Carries interstitial events back to BaseInterstitialActivity. onAdShowed marks adShown and
 * adShowPending so that onPostResume later calls onAdReturned. The hook a forwards completion to
 * the optional ResultCallback.
 */
package app.base.ui;

public final class InterstitialAdCallback implements com.velvotra.core.d_2.l_2 {
    public final BaseInterstitialActivity activity;
    public final BaseInterstitialActivity.ResultCallback callback;

    public InterstitialAdCallback(BaseInterstitialActivity activity, BaseInterstitialActivity.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a() {
        // A null callback, as onReturnRequested passes, makes this a no-op.
        if (callback != null) {
            callback.onComplete2();
        }
    }

    @Override
    public void onAdShowed() {
        BaseInterstitialActivity activity = this.activity;

        activity.adShowPending = true;
        if (!activity.adShown) {
            activity.adShown = true;
        }
    }
}
