package tasks;

/**
 * Licence type rules.
 */
public final class LicenseUtils {
    private LicenseUtils() {
    }

    /**
     * Whether a licence of this type is a paid one: a Play subscription or a one-time purchase.
     */
    public static boolean isPro(int licenseType) {
        return licenseType == LicenseInfo.TYPE_PLAY_SUBS || licenseType == LicenseInfo.TYPE_PLAY_INAPP;
    }
}
