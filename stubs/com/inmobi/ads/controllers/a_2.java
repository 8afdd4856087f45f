// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit controller (minified name a_2); its minified steps have nothing to do, no ad loads.
package com.inmobi.ads.controllers;

import android.content.Context;
import com.inmobi.media.n9_2;
import java.lang.ref.WeakReference;

public class a_2 {
    public static void d(a_2 controller, n9_2 webView) {
    }

    public static final class g {
        public static void a(a_2 controller, WeakReference<Context> contextRef) {
        }
    }
    public static void c(a_2 controller, n9_2 webView) {
    }

    public static void a(Context context, a_2 controller) {
    }

    public static void a(a_2 controller, org.json.JSONObject response) {
    }

    public static final class e {
        public static void a(com.inmobi.media.w6_2 adUnit, a_2 controller) {
        }
    }
}
