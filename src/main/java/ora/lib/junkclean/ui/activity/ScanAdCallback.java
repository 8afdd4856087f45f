/*
 * Bridges the prepare screen's interstitial request to the scan. onAdShown passes a new
 * AdShowListener, with the activity and placement, into a call on d_2.b(). onAdSkipped launches
 * ScanJunkActivity with the stored group right away and finishes the prepare activity.
 */
package ora.lib.junkclean.ui.activity;

import android.app.Activity;

import com.velvotra.core.d_2;

import app.common.util.UiUtils;
import app.database.ImageGroupModel;

public final class ScanAdCallback implements UiUtils.AdShowCallback {

    public final ImageGroupModel group;
    public final PrepareScanJunkActivity prepareActivity;

    public ScanAdCallback(PrepareScanJunkActivity prepareActivity, ImageGroupModel group) {
        this.prepareActivity = prepareActivity;
        this.group = group;
    }

    @Override
    public void onAdShown(Activity activity, String placementId) {
        d_2.b().g(activity, placementId, new AdShowListener(this, activity));
    }

    @Override
    public void onAdSkipped(Activity activity) {
        PrepareScanJunkActivity.LOG5.debug("==> onAdFailedToShow", null);

        ScanJunkActivity.launch(activity, group);
        prepareActivity.finish();
    }
}
