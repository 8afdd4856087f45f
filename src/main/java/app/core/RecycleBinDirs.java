/*
 * Gives the recycle bin folders for similar photos, WhatsApp files and screenshots. Each sits
 * under ".recycle_bin" in the app's external files directory and is created when first asked for.
 * Each getter returns the File even when creating the folder fails, so callers must still check
 * that it exists.
 */
package app.core;

import android.content.Context;

import java.io.File;

import logging.Logger2;

public final class RecycleBinDirs {

    public static final Logger2 logger = Logger2.forClass(RecycleBinDirs.class);
    /**
     * Relative to the external files directory, e.g. ".recycle_bin/similar_photo" with the
     * platform separator.
     */
    public static final String similarPhotoDirName = ".recycle_bin" + File.separator + "similar_photo";
    public static final String whatsappFilesDirName = ".recycle_bin" + File.separator + "whatsapp_files";
    public static final String screenshotsDirName = ".recycle_bin" + File.separator + "screenshots";

    public static File getSimilarPhotoDir(Context context) {
        File photoRecycleBinDir = new File(context.getExternalFilesDir(null), similarPhotoDirName);
        // mkdirs also creates the shared ".recycle_bin" parent if needed; on failure only an error
        // is logged.
        if (!photoRecycleBinDir.exists()) {
            boolean isMakeDirSuccessful = photoRecycleBinDir.mkdirs();
            if (!isMakeDirSuccessful) {
                logger.error("Create photo recycle bin dir failed, path: "
                        + photoRecycleBinDir.getAbsolutePath(), null);
            }
        }
        return photoRecycleBinDir;
    }

    public static File getScreenshotsDir(Context context) {
        // Same create-on-demand steps as the similar photo folder, for screenshots.
        File photoRecycleBinDir = new File(context.getExternalFilesDir(null), screenshotsDirName);
        if (!photoRecycleBinDir.exists()) {
            boolean isMakeDirSuccessful = photoRecycleBinDir.mkdirs();
            if (!isMakeDirSuccessful) {
                logger.error("Create photo recycle bin dir failed, path: "
                        + photoRecycleBinDir.getAbsolutePath(), null);
            }
        }
        return photoRecycleBinDir;
    }

    public static File getWhatsappFilesDir(Context context) {
        // Same steps again, for WhatsApp files.
        File whatsappFilesDir = new File(context.getExternalFilesDir(null), whatsappFilesDirName);
        if (!whatsappFilesDir.exists()) {
            boolean isMakeDirSuccessful = whatsappFilesDir.mkdirs();
            if (!isMakeDirSuccessful) {
                logger.error("Create photo recycle bin dir failed, path: "
                        + whatsappFilesDir.getAbsolutePath(), null);
            }
        }
        return whatsappFilesDir;
    }

    /**
     * Resolves the name inside the WhatsApp folder and creates that folder as a side effect; the
     * name is used as given, without checks.
     */
    public static File getWhatsappFile(Context context, String name) {
        return new File(getWhatsappFilesDir(context), name);
    }
}
