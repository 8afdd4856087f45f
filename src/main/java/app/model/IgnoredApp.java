package app.model;

/**
 * A row of the antivirus ignore list: an app the scans leave out.
 */
public final class IgnoredApp {
    public final String packageName;

    public IgnoredApp(String packageName) {
        this.packageName = packageName;
    }
}
