/*
 * Click handler for the tip overlay that first takes the tip down and then opens a guide dialog
 * for the permission type held in its TipConfig.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class GuideDialogClickListener implements View.OnClickListener {

    public final TipIndicator.TipDismissListener listener_xs;

    /**
     * Its typeId selects the guide page that opens on click.
     */
    public final TipIndicator.TipConfig config_xs;

    public final Context context_xs;

    public GuideDialogClickListener(Context context_xs,
                                    TipIndicator.TipDismissListener listener_xs,
                                    TipIndicator.TipConfig config_xs) {

        this.context_xs = context_xs;

        this.listener_xs = listener_xs;

        this.config_xs = config_xs;

    }

    @Override
    public void onClick(View v) {

        // Clearing runs before the launch, so the overlay window, receivers and timer are gone by
        // the time the guide activity appears.
        TipIndicator.clearIndicator(context_xs);

        if (!TextUtils.isEmpty(null)) {
            CommonGuideDialogActivity.launchWithMessage(context_xs, null);
        } else {
            CommonGuideDialogActivity.launchWithIndex(config_xs.typeId, context_xs);
        }

    }

}
