// Stand-in for the InMobi SDK (an ad SDK not used here): its display-cutout reader (minified name k3_2); no ad is shown, so nothing reads it.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class k3_2 {
    public static void a(WindowInsets insets, Context context) {
    }
}
