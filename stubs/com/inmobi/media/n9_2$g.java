// Stand-in for the InMobi SDK (an ad SDK not used here): the dialog handlers of the SDK's ad web view (minified name n9_2$g). The positive button (a, c) confirms
// a page's alert or confirm and grants a location request for the origin; b cancels or denies.
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public final class n9_2$g {
    private n9_2$g() {
    }

    public static boolean a(View view, MotionEvent event) {
        return false;
    }

    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
    }
}
