package prescan;

import android.app.Activity;
import android.content.Intent;

import app.common.util.UiUtils;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;

/**
 * End of the antivirus preparing animation: after the interstitial (or without one) the engine
 * ready page opens. When an ad is shown, the page opens once the preparing screen is back in front.
 */
public final class PreScanAdCallback implements UiUtils.AdShowCallback {
    public final PrepareScanVirusActivity activity;

    public PreScanAdCallback(PrepareScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShown(Activity host, String scene) {
        activity.engineReadyPending = true;
        com.velvotra.core.d_2.b().g(host, scene, null);
    }

    @Override
    public void onAdSkipped(Activity host) {
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, AntivirusEngineReadyActivity.class));
        activity.finish();
    }
}
