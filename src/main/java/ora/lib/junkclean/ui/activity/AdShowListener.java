/*
 * Receives the outcome of the interstitial started through a ScanAdCallback. onAdShowed only sets
 * the prepare activity's adShown2 flag, so that activity's onResume starts the scan later. a()
 * logs, starts ScanJunkActivity with the callback's group at once, and finishes the prepare
 * activity.
 */
package ora.lib.junkclean.ui.activity;

import android.app.Activity;

import com.velvotra.core.d_2;

public final class AdShowListener implements d_2.l_2 {

    public final Activity activity;
    public final ScanAdCallback callback;

    public AdShowListener(ScanAdCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdShowed() {
        callback.prepareActivity.adShown2 = true;
    }

    @Override
    public void a() {
        PrepareScanJunkActivity.LOG5.debug("==> onAdFailedToShow", null);

        ScanJunkActivity.launch(activity, callback.group);
        callback.prepareActivity.finish();
    }
}
