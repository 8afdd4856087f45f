package checksum;

import java.io.File;

/**
 * MD5 of a file's content as upper-case hex.
 */
public final class Md5Utils {
    public static String md5(File file) {
        return app.virusscan.VirusScanner.computeMd5(file);
    }
}
