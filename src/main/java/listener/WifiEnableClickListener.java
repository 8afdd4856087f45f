package listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Wi-Fi security buttons that switch something on (target, mode): 0 the location service, which
 * the network name needs; 1 Wi-Fi. The screen re-checks when the state change is broadcast.
 */
public final class WifiEnableClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public WifiEnableClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
        switch (mode) {
            case 0:
                startSettings(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            default:
                // Apps may switch Wi-Fi on themselves only before Android 10; later the system
                // Wi-Fi panel asks the user.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null && wifiManager.setWifiEnabled(true)) {
                        return;
                    }
                    startSettings(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    startSettings(activity, new Intent(Settings.Panel.ACTION_WIFI));
                }
                break;
        }
    }

    public static void startSettings(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
