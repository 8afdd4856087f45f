package virusscan;

import android.content.Context;

/**
 * Entry of the antivirus settings that live in the "virus_scan" preferences.
 */
public final class VirusScanManager {
    public static volatile VirusScanManager instance;
    public final Context context;

    public static VirusScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VirusScanManager.class) {
                if (instance == null) {
                    instance = new VirusScanManager(context);
                }
            }
        }
        return instance;
    }

    private VirusScanManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
