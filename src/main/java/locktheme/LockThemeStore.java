package locktheme;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The colors of the locking screen: a dark background with light dots and text.
 */
public final class LockThemeStore {
    public final int backgroundColor;
    public final int foregroundColor;

    public LockThemeStore(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.bg_locking);
        foregroundColor = Color.WHITE;
    }
}
