package model;

/**
 * The device's traffic in one period of a traffic scan (a day or an hour starting at time): bytes
 * sent and received over mobile data and over Wi-Fi.
 */
public final class TrafficUsage {
    public final long time;
    public long mobile;
    public long wifi;

    public TrafficUsage(long time, long mobile, long wifi) {
        this.time = time;
        this.mobile = mobile;
        this.wifi = wifi;
    }
}
