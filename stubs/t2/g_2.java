// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the unit helper, named as the code calls it (c = dp to px).
package t2;

import android.content.res.Resources;

public final class g_2 {
    private g_2() {
    }

    public static float c(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
