// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): easing functions; a is ease-in-out.
package h2;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class b {
    public static final TimeInterpolator a = new AccelerateDecelerateInterpolator();

    private b() {
    }
}
