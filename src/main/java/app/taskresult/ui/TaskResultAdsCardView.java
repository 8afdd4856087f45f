/*
 * Result-screen card that hosts an ad. The constructor inflates the layout, hides the remove-ads
 * view and hides the whole card for pro users. bind stores what the ad core's e call returns,
 * passing a g_2 built from this card; release destroys that object if one exists. Call release
 * after bind.
 */
package app.taskresult.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.offline.g_2;

import app.clicklistener.ActionClickListener;
import app.core.LicenseStatusHandler;
import app.model2.ItemHolder;
import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public final class TaskResultAdsCardView extends TaskResultCardView<ItemHolder> {
    public static final Logger2 logger = Logger2.forClass(TaskResultAdsCardView.class);
    /**
     * Null until bind runs, which is why release checks for it.
     */
    public com.velvotra.core.d_2.d_3 adBanner;
    public ViewGroup adContainer;
    public ViewGroup adPlaceholder;
    public View removeAdsView;

    @Override
    public final void bind() {
        this.adBanner = com.velvotra.core.d_2.b().e(new g_2(this, 16));
    }

    @Override
    public final void release() {
        com.velvotra.core.d_2.g_2 adDestroyable = this.adBanner;
        if (adDestroyable != null) {
            adDestroyable.destroy();
        }
    }

    public TaskResultAdsCardView(Context context, int i) {
        super(context);
        View inflate = View.inflate(getContext(), R.layout.view_task_result_ads_card_view, null);
        setCardElevation(0.0f);
        setRadius(0.0f);
        this.adContainer = (ViewGroup) inflate.findViewById(R.id.v_ad_container);
        this.adPlaceholder = (ViewGroup) inflate.findViewById(R.id.v_ad_placeholder);
        View findViewById = inflate.findViewById(R.id.remove_ads_view);
        this.removeAdsView = findViewById;
        findViewById.setOnClickListener(new ActionClickListener(this, 18));
        this.removeAdsView.setVisibility(8);
        // The visibility is chosen once: 0 (VISIBLE) unless isPro is true, in which case 8 (GONE).
        // A later change of license status does not update an existing card.
        setVisibility(!LicenseStatusHandler.isPro(getContext()) ? 0 : 8);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(inflate, new ViewGroup.LayoutParams(-1, -2));
    }

    // Not meant to be called; always throws.
    public TaskResultAdsCardView() {
        super(null);
        throw null;
    }
}
