// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): the conversions API bridge settings.
package cloudbridge;

public final class CloudBridgeSettings {
    public static final String tag = "CloudBridgeSettings";

    private CloudBridgeSettings() {
    }
}
