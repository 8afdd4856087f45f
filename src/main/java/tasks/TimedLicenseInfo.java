package tasks;

/**
 * A licence with a period: begin and end time in ms (end 0 when it has no end).
 */
public class TimedLicenseInfo extends LicenseInfo {
    public long beginTime;
    public long endTime;
}
