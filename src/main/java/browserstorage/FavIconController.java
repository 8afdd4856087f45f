package browserstorage;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger2;

/**
 * Keeps the fav icon of each visited host as a PNG file named after the host.
 */
public final class FavIconController {
    public static final Logger2 log = Logger2.create(FavIconController.class);

    private static volatile FavIconController instance;

    public static FavIconController getInstance() {
        if (instance == null) {
            synchronized (FavIconController.class) {
                if (instance == null) {
                    instance = new FavIconController();
                }
            }
        }
        return instance;
    }

    /**
     * The icon file of the host, or null for an empty host.
     */
    public static File getFavIconFile(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return new File(BrowserPaths.getFavIconDirPath(), host.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
    }

    /**
     * Stores the icon of the host, replacing an older one.
     */
    public final void saveFavIcon(String host, Bitmap favIcon) {
        File file = getFavIconFile(host);
        if (file == null || favIcon == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            log.error("Fail to create fav icon dir: " + dir, null);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            favIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            log.error("Fail to save fav icon of " + host, e);
        }
    }
}
