/*
 * Holds the colors, font family names and background drawable that TitledIconView applies to
 * itself and its text children. Every value is set once, in the constructor, from the given
 * context.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ironsource.sdk.mediation.R;

public final class ViewTheme {

    public final int titleColor;
    public final String titleFont;
    public final boolean titleVisible;


    public final int subtitleColor;
    public final String subtitleFont;


    @DrawableRes
    public final int backgroundRes;


    public ViewTheme(Context context) {
        titleColor = ContextCompat.getColor(context, R.color.white);
        titleFont = "sans-serif-light";
        titleVisible = true;


        // An alpha of 150 out of 255 makes the white subtitle about 59% opaque, dimmer than the
        // title.
        subtitleColor = Color.argb(150, 255, 255, 255);
        subtitleFont = "sans-serif";

        backgroundRes = phone.master.clean.battery.antivirus.ora.R.drawable.th_bg_dialpad_cell_default_select;
    }

}
