package ads;

/**
 * Ad formats the app asks the ad SDK for. getName() is the format label used in impression reports.
 */
public enum AdType {
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    Native("native"),
    AppOpen("app_open"),
    Banner("banner");

    private final String name;

    AdType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
