package backupstore;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where backed-up APKs are kept: the folder "AppBackup" in the shared storage. The junk scan
 * leaves the APKs in it alone.
 */
public final class BackupStorage {
    public static final String BACKUP_DIR_NAME = "AppBackup";

    public final Context context;

    public BackupStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String getBackupPath() {
        return new File(Environment.getExternalStorageDirectory(), BACKUP_DIR_NAME).getAbsolutePath();
    }
}
