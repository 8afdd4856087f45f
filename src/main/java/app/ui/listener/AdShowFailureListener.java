/*
 * Dismiss callback for an ad that failed to show. It only writes one debug log line and does
 * nothing else.
 */
package app.ui.listener;

import com.velvotra.core.AdsManager;

import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;

/**
 * 广告显示失败监听器
 */
public final class AdShowFailureListener implements AdsManager.AdDismissListener {

    @Override
    public final void onAdDismissed() {
        SelmeMexMainActivity.logger.d("==> onAdFailedToShow", null);
    }
}
