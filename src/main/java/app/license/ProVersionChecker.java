package app.license;

/**
 * Whether the licence side of the app is set up: it is once the LicenseManager exists. The Play
 * licence check and the upgrade screens need it.
 */
public final class ProVersionChecker {
    public static final ProVersionChecker INSTANCE = new ProVersionChecker();

    private ProVersionChecker() {
    }

    public static boolean isInitialized() {
        return LicenseManager.isCreated();
    }

    /**
     * Whether purchases are checked against Play.
     */
    public static boolean isEnabled() {
        return isInitialized();
    }

    /**
     * Whether the upgrade screen can be offered.
     */
    public static boolean isUpgradeAvailable() {
        return isInitialized();
    }
}
