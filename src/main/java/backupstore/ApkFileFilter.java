package backupstore;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the APK files of a folder.
 */
public final class ApkFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(".apk");
    }
}
