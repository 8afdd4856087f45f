package licensing;

/**
 * The process-wide licence controller, created by the main screen.
 */
public final class LicenseHolder {
    public static volatile LicenseController instance;

    private LicenseHolder() {
    }
}
