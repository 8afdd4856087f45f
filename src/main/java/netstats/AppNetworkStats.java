package netstats;

import java.util.ArrayList;
import java.util.List;

/**
 * The traffic of one app uid over a period: the packages sharing the uid, their labels and the
 * bytes sent and received over mobile data and Wi-Fi.
 */
public class AppNetworkStats {
    public final int uid;
    public final List<String> packageNames = new ArrayList<>();
    public final List<String> appNames = new ArrayList<>();
    public long mobileBytes;
    public long wifiBytes;
    public long totalBytes;

    public AppNetworkStats(int uid) {
        this.uid = uid;
    }
}
