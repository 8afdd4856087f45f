// Stand-in for the Facebook SDK's user settings (analytics, not used here; renamed into this package). Nothing of the SDK is switched on here: every setting answers off.
package sdk;

public final class UserSettings {
    public static final UserSettings instance = new UserSettings();

    /** The codeless-setup switch. */
    public static final Setting setting = new Setting(false);

    private UserSettings() {
    }

    /** Reads the stored settings once; here they are the defaults. */
    public void ensureInitialized() {
    }

    public static boolean isAutoLogEnabled() {
        return false;
    }

    public static final class Setting {
        private final boolean value;

        public Setting(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }
}
