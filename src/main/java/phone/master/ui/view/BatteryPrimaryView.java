/*
 * Inflates the primary battery card into itself and keeps the primary button and the two estimate
 * text views for callers to fill. It also attaches click handlers to the primary button and the
 * battery button.
 */
package phone.master.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photoadapter.ClickAction;

import mq.BatteryClickListener;

import phone.master.clean.battery.antivirus.ora.R;

public class BatteryPrimaryView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;

    public BatteryPrimaryButton primaryButton;

    public TextView estimateText;
    public TextView estimateTimeText;

    public BatteryPrimaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        View root = LayoutInflater.from(context).inflate(R.layout.view_primary_battery, this);

        primaryButton = root.findViewById(R.id.btn_battery_primary);
        // Both buttons get their handlers at construction time, each built from the context and a
        // fixed integer argument.
        primaryButton.setOnClickListener(new ClickAction(context, 10));

        estimateText = root.findViewById(R.id.tv_estimate);
        estimateTimeText = root.findViewById(R.id.tv_estimate_time);

        Button batteryButton = root.findViewById(R.id.btn_battery);
        batteryButton.setOnClickListener(new BatteryClickListener(context, 0));
    }
}
