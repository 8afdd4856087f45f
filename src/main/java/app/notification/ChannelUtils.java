/*
 * Reads the blue component of a Color and builds the high-importance reminder notification
 * channel.
 */
package app.notification;

import android.app.NotificationChannel;
import android.graphics.Color;

public final class ChannelUtils {
    public static float getBlue(Color color) {
        return color.getComponent(2);
    }

    public static NotificationChannel createReminderChannel(String name) {
        // Importance 4 is IMPORTANCE_HIGH, and because the id is fixed, every call describes the
        // same channel.
        return new NotificationChannel("optimization_reminder_important", name, 4);
    }
}
