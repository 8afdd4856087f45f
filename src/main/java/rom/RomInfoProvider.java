package rom;

/**
 * ROM facts of the device, one shared instance; MIUI's permission editor looks it up before
 * reading the MIUI version from the system properties.
 */
public final class RomInfoProvider {
    public static final RomInfoProvider INSTANCE = new RomInfoProvider();

    private RomInfoProvider() {
    }
}
