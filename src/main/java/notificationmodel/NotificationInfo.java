package notificationmodel;

/**
 * A cleaned notification as stored in notification_manage.
 */
public final class NotificationInfo {
    /**
     * The row id, -1 until the row is stored.
     */
    public long id = -1;
    public final String packageName;
    public int notificationId;
    public String title;
    public String description;
    public long time;
    /**
     * 1 when the notification had a picture, whose size bitmapWidth and bitmapHeight give.
     */
    public int hasBitmap;
    public int bitmapWidth;
    public int bitmapHeight;

    public NotificationInfo(String packageName) {
        this.packageName = packageName;
    }
}
