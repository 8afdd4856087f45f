/*
 * Runnable that performs one of two deferred actions on the browser activity, chosen by the action
 * code given at construction.
 */
package app.browser.listener;

import androidx.media3.common.s_2;

import com.velvotra.core.d_2;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import utils.DensityUtils;

public final class DelayedBrowserAction implements Runnable {
    public final int action;

    public final WebBrowserActivity activity;

    public DelayedBrowserAction(WebBrowserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebBrowserActivity activity;
        // Code 0 checks the room left below the header; any other code simply finishes the
        // activity.
        switch (action) {
            case 0: {
                activity = this.activity;
                // The ad is only shown when at least 250dp are left for it
                double yGap = activity.containerView.getHeight() - DensityUtils.dpToPx(56.0F)
                        - activity.headerView.getHeight();

                // Example at density 2: a 1000 px container minus 112 px for 56dp and a 200 px
                // header gives 688 px. That is at least the 500 px needed, so the call runs and
                // its result is stored in adPresenter.
                if (yGap >= DensityUtils.dpToPx(250.0F)) {
                    activity.adPresenter = d_2.b().e(new s_2(activity, 23));
                    return;
                }
                WebBrowserActivity.LOGGER.debug("no space to show ad");
                return;
            }
            default: {
                activity = this.activity;
                activity.finish();
                return;
            }
        }
    }
}
