package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvotra.core.AdsManager;

import main.ui.MainActivity2;

/**
 * Native ad of the exit reminder dialog: once loaded it is shown in the dialog's ad container and
 * the placeholder behind it is hidden. Without an ad the placeholder stays.
 */
public final class NativeAdCallback implements AdsManager.NativeAdLoadListener {
    public final MainActivity2.ExitReminderDialogFragment fragment;
    public final RelativeLayout placeholderLayout;
    public final LinearLayout adContainer;

    public NativeAdCallback(MainActivity2.ExitReminderDialogFragment fragment, RelativeLayout placeholderLayout,
                            LinearLayout adContainer) {
        this.fragment = fragment;
        this.placeholderLayout = placeholderLayout;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded() {
        if (fragment.adHandle == null || fragment.getActivity() == null) {
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        fragment.adHandle.show(adContainer, () -> phone.master.clean.battery.antivirus.ora.R.layout.view_native_ad_exit_reminder, "N_ExitReminder", null);
        placeholderLayout.setVisibility(View.GONE);
    }
}
