/*
 * When its method a is called, logs that an ad failed to show and sets the owning ads card to
 * GONE, so the card takes no space.
 */
package app.taskresult.ui;

import android.view.View;

public final class AdFailedToShowListener implements com.velvotra.core.d_2.m_2 {
    public final TaskResultAdsCardView cardView;

    public AdFailedToShowListener(TaskResultAdsCardView taskResultAdsCardView) {
        this.cardView = taskResultAdsCardView;
    }

    @Override
    public final void a() {
        TaskResultAdsCardView.logger.error("==> onAdFailedToShow", null);
        this.cardView.setVisibility(View.GONE);
    }
}
