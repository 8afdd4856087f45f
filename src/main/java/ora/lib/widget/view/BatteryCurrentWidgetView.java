/*
 * An in-app FrameLayout for the battery current widget: the constructor inflates
 * keep_battery_current_widget into itself and exposes the realtime mA text and the current icon as
 * public final fields for callers to fill.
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

public class BatteryCurrentWidgetView extends FrameLayout {

    public static final int DEFAULT_VALUE;
    public final ImageView currentIcon;
    public final TextView realtimeMaText;


    public BatteryCurrentWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context , attrs);
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // freshly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.keep_battery_current_widget , this , true);
        this.realtimeMaText = view.findViewById(R.id.tv_realtime_ma);
        this.currentIcon = view.findViewById(R.id.iv_current);
    }
    static {
        DEFAULT_VALUE = 0;
    }

}
