package browserstorage;

import android.content.Context;

import java.io.File;

/**
 * Where the secure browser keeps its files: the fav icons of visited hosts and the temp files of
 * downloads and page captures, both under the app's cache directory.
 */
public final class BrowserPaths {
    private static volatile File rootDir;

    public static void init(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getApplicationContext().getCacheDir(), "secure_browser");
        }
    }

    private static File getRootDir() {
        File dir = rootDir;
        if (dir == null) {
            // Android points java.io.tmpdir at the app's cache directory.
            dir = new File(System.getProperty("java.io.tmpdir"), "secure_browser");
        }
        return dir;
    }

    public static String getFavIconDirPath() {
        return new File(getRootDir(), "fav_icons").getAbsolutePath();
    }

    public static String getTempDirPath() {
        return new File(getRootDir(), "temp").getAbsolutePath();
    }
}
