package model;

/**
 * A launcher app in the notification clean settings, with whether its notifications are cleaned.
 */
public final class AppNotificationInfo implements Comparable<AppNotificationInfo> {
    public final String packageName;
    public String appName;
    public boolean cleanEnabled;

    public AppNotificationInfo(String packageName, String appName, boolean cleanEnabled) {
        this.packageName = packageName;
        this.appName = appName;
        this.cleanEnabled = cleanEnabled;
    }

    /**
     * By app name, ignoring case.
     */
    @Override
    public final int compareTo(AppNotificationInfo other) {
        String name = appName == null ? packageName : appName;
        String otherName = other.appName == null ? other.packageName : other.appName;
        return name.compareToIgnoreCase(otherName);
    }
}
