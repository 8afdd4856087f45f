/*
 * Polls every 200 ms, for up to 5 seconds, whether the AppLovin SDK is initialized. It posts to
 * the provider's main handler either on the first tick that finds the SDK ready or when the time
 * runs out.
 */
package app.appopen;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.media3.common.w_2;

import com.velvotra.core.AdsFacade;
import com.applovin.sdk.AppLovinSdk;

/*
 * AppLovin initializeSdk后不会发回回调，需要监听SDK是否初始化成功
 */
public final class AppOpenTimer extends CountDownTimer {
    public final AppLovinAdsProvider manager;
    public final AdsFacade.AdsMarker listener;

    public AppOpenTimer(AppLovinAdsProvider manager, AdsFacade.AdsMarker listener) {
        super(5000, 200);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        manager.mainHandler.post(new androidx.media3.exoplayer.drm.q_2(2, this, listener));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Context context = manager.context;
        if (AppLovinSdk.getInstance(context).isInitialized()) {
            // Cancel first so that onFinish does not also post after a success.
            cancel();
            manager.mainHandler.post(new w_2(4, this, listener));
        }
    }
}
