/*
 * A FrameLayout that inflates keep_widget_battery_info into itself and keeps public final
 * references to its two icons and three text views, so callers can set battery values without
 * repeated lookups.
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

public class BatteryInfoWidgetView extends FrameLayout {

    public static final int DEFAULT_VALUE;
    public final ImageView batteryIcon;
    public final TextView batteryLabel;
    public final TextView batteryTime;
    public final ImageView currentIcon;
    public final TextView realtimeMaText;


    public BatteryInfoWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context , attrs);
        // The layout is attached to this view, so inflate returns this and each findViewById below
        // resolves within the inflated children; an id absent from the layout would leave its
        // field null.
        View view = LayoutInflater.from(context).inflate(R.layout.keep_widget_battery_info , this , true);
        this.batteryLabel = view.findViewById(R.id.tv_battery_label);
        this.batteryTime = view.findViewById(R.id.tv_battery_time);
        this.realtimeMaText = view.findViewById(R.id.tv_realtime_ma);
        this.batteryIcon = view.findViewById(R.id.iv_battery);
        this.currentIcon = view.findViewById(R.id.iv_current);
    }
    static {
        DEFAULT_VALUE = 0;
    }

}
