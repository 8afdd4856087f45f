/*
 * Reads which color resource a theme attribute points to, falling back to defaultColor when the
 * theme leaves it unset.
 */
package app.util.ui;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;

public final class ThemeColorUtils {
    @ColorRes
    public static int resolveColorAttr(@AttrRes int attr, Context context, @ColorRes int defaultColor) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int result = ta.getResourceId(0, defaultColor);
        // The TypedArray must be recycled after use.
        ta.recycle();
        return result;
    }
}
