package androidx.media3.common;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Shared callback object of the project; the mode picks the target's type and what a call does.
 */
public final class s_2 implements TitleBar.OnButtonClickListener, com.velvotra.core.BackToFrontController.BackToFrontListener {
    public final Object target;
    public final int mode;

    public s_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onButtonClick() {
        switch (mode) {
            case 14: {
                // Antivirus scan screen: the settings button of the title bar.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                activity.startActivity(new Intent(activity, AntivirusSettingsActivity.class));
                return;
            }
            case 22: {
                // Screen check: the palette button of the title bar shows the colour palette.
                ScreenCheckActivity activity = (ScreenCheckActivity) target;
                if (activity.paletteVisible) {
                    activity.hidePalette();
                    return;
                }
                activity.paletteVisible = true;
                activity.paletteView.setVisibility(View.VISIBLE);
                activity.paletteView.animate().alpha(1.0f).setListener(null).start();
                return;
            }
            default:
                break;
        }
    }

    /**
     * The app came back to the foreground without the back-to-front screen; the activity may be null.
     */
    public final void d(android.app.Activity activity) {
        switch (mode) {
            case 3: {
                // Ads: the returning activity is the one ads are shown over from now on.
                com.velvotra.core.AdsManager adsManager = (com.velvotra.core.AdsManager) target;
                if (activity != null) {
                    ads.ActivityHolder.getInstance().currentActivity = activity;
                    adsManager.startLoading(activity);
                }
                return;
            }
            default:
                break;
        }
    }
}
