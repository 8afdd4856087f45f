/*
 * Maps numeric feature ids to the string names used in routing and analytics. Only ids 3, 4, 6, 7,
 * 9, 10, 11 and 12 have names; every other int, including 0 and negatives, gives Unknown. A lazily
 * created singleton instance is also available.
 */
package app.jump;

public final class FeatureNames {

    public static volatile FeatureNames sInstance;

    public static String featureName(int featureId) {
        switch (featureId) {

            case 3:
                return "junk_clean";
            case 4:
                return "antivirus";
            case 6:
                return "wifi_security";
            case 7:
                return "network_traffic";
            case 9:
                return "battery_info";
            case 10:
                return "recent_apps";
            case 11:
                return "photo_compress";
            case 12:
                return "video_compress";
        }
        return "Unknown";
    }

    public static FeatureNames getInstance() {
        if (sInstance == null) {
            synchronized (FeatureNames.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance. Because the field is volatile, other threads see the
                // finished object.
                if (sInstance == null) {
                    sInstance = new FeatureNames();
                }
            }
        }
        return sInstance;
    }

}
