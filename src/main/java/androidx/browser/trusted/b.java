/*
 * Thin static wrappers that each forward to one Android platform call: reading a color component,
 * creating a notification channel group, requiring a non-low battery for a job, and setting a
 * view's next keyboard cluster.
 */
package androidx.browser.trusted;

import android.app.NotificationChannelGroup;
import android.app.job.JobInfo;
import android.graphics.Color;
import android.view.View;

public final class b {
    public static float a(Color color) {
        // Index 3 is the alpha component when the color's model is RGB.
        return color.getComponent(3);
    }

    public static NotificationChannelGroup i(String str, CharSequence charSequence) {
        return new NotificationChannelGroup(str, charSequence);
    }

    public static void A(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void w(int id, View view) {
        view.setNextClusterForwardId(id);
    }
}
