/*
 * Contract shared by every reminder: its notification id and analytics name, whether it is
 * switched on and due, and posting it.
 */
package app.notification.reminder;

public interface Reminder {
    int getNotificationId();

    String getTypeName();

    boolean shouldRemind();

    boolean isEnabled();

    boolean sendNotification();

}
