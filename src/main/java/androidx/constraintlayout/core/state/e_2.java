package androidx.constraintlayout.core.state;

import android.app.Activity;

import app.common.util.UiUtils;
import com.velvotra.core.AdsManager;

/**
 * Shared interstitial callback; {@code mode} selects what happens when the ad is shown or skipped.
 */
public final class e_2 implements UiUtils.AdShowCallback {
    public final int mode;

    public e_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAdShown(Activity activity, String placementId) {
        switch (mode) {
            case 23:
                // Big files after a delete: the interstitial shows over the list, which stays.
                AdsManager.getInstance().showInterstitialAd(activity, placementId, null);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onAdSkipped(Activity activity) {
        // Nothing follows a skipped ad in these modes.
    }
}
