package listener;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Wi-Fi security buttons (target, mode): 0 "still use" on the location panel scans the network
 * without its name; 1 opens the Wi-Fi settings to choose a network.
 */
public final class WifiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public WifiActionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
        switch (mode) {
            case 0:
                activity.locationNotAvailableView.setVisibility(View.GONE);
                activity.showMessage(activity.getString(R.string.text_unknown));
                break;
            default:
                WifiEnableClickListener.startSettings(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
        }
    }
}
