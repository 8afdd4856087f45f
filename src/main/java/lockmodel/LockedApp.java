package lockmodel;

/**
 * One row of the locked_app table: a locked package and whether it is shown behind the fake
 * "has stopped" dialog.
 */
public final class LockedApp {
    public final String packageName;
    public final boolean disguised;

    public LockedApp(String packageName, boolean disguised) {
        this.packageName = packageName;
        this.disguised = disguised;
    }
}
