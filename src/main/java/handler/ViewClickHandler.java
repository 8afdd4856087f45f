package handler;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import listener.WifiEnableClickListener;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Click handler (target, mode). Mode 8: the Wi-Fi security risk result's "change Wi-Fi" button
 * opens the Wi-Fi settings; leaving the risky network then shows the safe result.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 8:
            default: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                WifiEnableClickListener.startSettings(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            }
        }
    }
}
