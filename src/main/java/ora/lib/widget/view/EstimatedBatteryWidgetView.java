/*
 * A FrameLayout mirroring the estimated battery widget: the constructor inflates
 * keep_estimated_battery_widget into itself and holds public final references to its label, time
 * text and percent icon.
 */
package ora.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

public class EstimatedBatteryWidgetView extends FrameLayout {

    public static final int DEFAULT_VALUE;
    public final ImageView batteryPercentIcon;
    public final TextView batteryLabel;
    public final TextView batteryTime;


    public EstimatedBatteryWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context , attrs);
        // Attaching to this view makes inflate return this, so the three lookups search the
        // inflated children; the fields are assigned once here and never change.
        View view = LayoutInflater.from(context).inflate(R.layout.keep_estimated_battery_widget , this , true);
        this.batteryLabel = view.findViewById(R.id.tv_battery_label);
        this.batteryTime = view.findViewById(R.id.tv_battery_time);
        this.batteryPercentIcon = view.findViewById(R.id.iv_battery_percent);
    }
    static {
        DEFAULT_VALUE = 0;
    }

}
