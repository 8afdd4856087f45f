/*
 * Fills the custom title view of a guide dialog from a LabelProvider. It finds the background
 * panel and the app icon image by id in the view it is given, then tints the panel with the
 * provider's background color and sets the icon drawable.
 */
package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.widget.ImageView;

import app.ads.LabelProvider;
import app.core.AdUnlockHelper;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public final class HuaweiAntiKilledViewBinder implements AlertDialogFragment.Builder.OnCustomViewCreatedListener {

    public final LabelProvider labelProvider;

    public HuaweiAntiKilledViewBinder(LabelProvider labelProvider) {
        this.labelProvider = labelProvider;
    }

    @Override
    public void onCustomViewCreated(View customView) {
        ImageView imageView = (ImageView) customView.findViewById(R.id.iv_background_panel);
        // The provider must be an AdUnlockHelper.PermissionSlide, or this cast throws
        // ClassCastException.
        imageView.setColorFilter(((AdUnlockHelper.PermissionSlide) labelProvider).getBackgroundColor());

        // The same cast is repeated here, and iv_app must exist in the inflated layout, since
        // findViewById would otherwise return null and setImageDrawable would throw.
        imageView = (ImageView) customView.findViewById(R.id.iv_app);
        imageView.setImageDrawable(((AdUnlockHelper.PermissionSlide) labelProvider).getIconDrawable());
    }
}
