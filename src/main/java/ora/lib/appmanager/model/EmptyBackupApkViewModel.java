/*
 * Placeholder BackupApk with a fixed "unknown" name and path that carries a hint string.
 */
package ora.lib.appmanager.model;

public class EmptyBackupApkViewModel extends BackupApk {
    public final String hint;

    public EmptyBackupApkViewModel(String hint) {
        super("unknown", "unknown");
        this.hint = hint;
    }
}
