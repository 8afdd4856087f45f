package app.scan.model;

/**
 * An APK file found on the storage. status: 0 installed (not newer), 1 not installed, 2 newer than
 * the installed version, -1 broken.
 */
public final class ApkJunkItem extends ScanItem {
    public String appName;
    public String displayName;
    public String title;
    public String comment;
    public int status;
    public boolean inBackup;

    public ApkJunkItem() {
        // Item type 2, the obsolete APK category.
        super(2);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ApkJunkItem)) {
            return false;
        }
        return path != null && path.equals(((ApkJunkItem) object).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
