/*
 * Inflates a panel with two clickable rows, one for the speed test and one for Wi-Fi security, and
 * gives each a click listener built from the context and a fixed number. It holds no state;
 * NetworkResultsView shows or hides it depending on whether there is app traffic to list.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

import speedtest.SpeedTestClickListener;

import wifisecurity.WifiSecurityClickListener;

/**
 * Network Features
 */
public class NetworkFeaturesView extends FrameLayout {

    public static final int DEFAULT_MODE = 0;

    public NetworkFeaturesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_network_features, this);
        // Speed Test
        rootView.findViewById(R.id.rl_speed_test).setOnClickListener(new SpeedTestClickListener(context, 1));

        // Wifi Security
        rootView.findViewById(R.id.rl_wifi_security).setOnClickListener(
                new WifiSecurityClickListener(context, 9));
    }
}
