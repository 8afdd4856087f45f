/*
 * Battery estimate panel that inflates its layout and keeps references to the time, detail and
 * charging-detail text views. updateChargingState switches the tip text between the charging and
 * not-charging strings. It shows the charge-details block with the power source while charging and
 * removes it otherwise. The hour and minute views are only looked up here and are never written in
 * this class.
 */
package ora.lib.battery.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

public class BatteryEstimateView extends LinearLayout {

    public TextView hourView;
    public TextView minuteView;
    public TextView detailsView;
    public View chargeDetailsLayout;
    public TextView chargingSpeedView;
    public TextView powerSourceView;
    public TextView chargingTypeView;
    public TextView chargingFaultView;

    static {
        String tag = Logger2.DEFAULT_TAG;
    }

    public BatteryEstimateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.view_battery_estimate, this);

        hourView = view.findViewById(R.id.tv_time_hour);
        minuteView = view.findViewById(R.id.tv_time_minute);
        detailsView = view.findViewById(R.id.tv_details);
        chargeDetailsLayout = view.findViewById(R.id.ll_charge_details);
        chargingSpeedView = view.findViewById(R.id.tv_charging_speed);
        powerSourceView = view.findViewById(R.id.tv_power_source);
        chargingTypeView = view.findViewById(R.id.tv_charging_type);
        chargingFaultView = view.findViewById(R.id.tv_charging_fault);
    }

    /**
     * When not charging, powerType is ignored and the block is set to GONE, so it takes no layout
     * space. The visibility checks skip setVisibility calls that would change nothing. A null
     * powerType shows empty text, as TextView does for null.
     */
    public final void updateChargingState(String powerType, boolean isCharging) {
        String detailString;
        if (isCharging) {
            detailString = getResources().getString(R.string.text_tip_charging);

            if (chargeDetailsLayout.getVisibility() != View.VISIBLE) {
                chargeDetailsLayout.setVisibility(View.VISIBLE);
            }
            powerSourceView.setText(powerType);

        } else {
            detailString = getResources().getString(R.string.text_tip_not_charging);

            if (chargeDetailsLayout.getVisibility() != View.GONE) {
                chargeDetailsLayout.setVisibility(View.GONE);
            }
        }

        detailsView.setText(detailString);
    }
}
