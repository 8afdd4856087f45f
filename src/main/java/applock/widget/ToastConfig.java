/*
 * Holds the context for a toast and its vertical offset, computed once from display metrics.
 */
package applock.widget;

import android.content.Context;
import android.util.TypedValue;

public final class ToastConfig {
    public final Context context;
    public final int yOffset;

    public ToastConfig(Context context) {
        this.context = context;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 100 dp becomes 200 px at density 2.0.
        this.yOffset = (int) TypedValue.applyDimension(1, 100.0f, context.getResources().getDisplayMetrics());
    }
}
