package tasks;

/**
 * The free licence (type 1); state 1 when it replaced a paid one that ended.
 */
public class BasicLicenseInfo extends LicenseInfo {
    public BasicLicenseInfo() {
        this.type = TYPE_BASIC;
    }
}
