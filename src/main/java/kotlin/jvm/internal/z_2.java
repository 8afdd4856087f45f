package kotlin.jvm.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import java.util.Locale;

/**
 * Small shared helpers of the project's own code.
 */
public final class z_2 {

    /**
     * Logs an exception with the message built so far.
     */
    public static void a(Throwable e, StringBuilder message) {
        message.append(e);
        Log.e("TL", message.toString());
    }

    /**
     * The remote config key of an app-wide switch; the switches are not split by context.
     */
    public static String c(Context context, String key) {
        return key;
    }

    /**
     * The real screen resolution as "width × height" in pixels.
     */
    public static String l(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return String.format(Locale.US, "%d × %d", point.x, point.y);
    }
}
