/*
 * Reports external storage facts: whether a second external files directory exists, the root paths
 * of removable or secondary volumes, and byte counts read through StatFs. Each size method catches
 * exceptions, logs them at debug level and returns 0, so a caller sees 0 both for empty and for
 * unreadable storage. getSecondaryStorageTotalSize first checks hasSecondaryStorage and then
 * measures the first path from getExternalStoragePaths.
 */
package device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StorageUtils {
    public static final Logger2 logger = new Logger2(StorageUtils.class.getSimpleName());


    public static boolean hasSecondaryStorage(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] files = ContextCompat.getExternalFilesDirs(context, null);
            // The array has one entry per storage volume, so two or more entries means a second
            // volume; null entries still count toward the length.
            return files.length >= 2;
        }
        return false;
    }

    public static String[] getExternalStoragePaths(Context context) {
        // The variable may be unset, giving null, which the test below handles.
        String secondaryStorages = System.getenv("SECONDARY_STORAGE");
        List<String> storages = new ArrayList<>();
        for (File item : context.getExternalFilesDirs(null)) {
            if (item == null) {
                continue;
            }
            // Cuts the app-specific suffix, so /storage/sdcard1/Android/data/x/files becomes
            // /storage/sdcard1.
            String file = item.getPath().split("/Android")[0];
            // A root is kept if its volume is removable or if SECONDARY_STORAGE contains it as a
            // substring.
            if (Environment.isExternalStorageRemovable(item) || (secondaryStorages != null && secondaryStorages.contains(file))) {
                storages.add(file);
            }
        }

        return storages.toArray(new String[0]);
    }

    public static long getSecondaryStorageTotalSize(Context context) {
        try {
            if (hasSecondaryStorage(context)) {
                // When no path qualifies, indexing the empty array throws, the catch below logs it
                // and the method returns 0.
                StatFs statFs = new StatFs(getExternalStoragePaths(context)[0]);
                return (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
            }
        } catch (Exception e) {
            logger.d(null, e);
        }
        return 0;
    }

    public static int getInternalUsedPercent() {
        final long total = getInternalTotalBytes();
        // A total of 0, from empty storage or a failed StatFs, returns 0 instead of dividing by
        // zero.
        if (total == 0) {
            return 0;
        }
        // Multiplying by 100 before dividing keeps whole percent precision: total 64 GB with 16 GB
        // free gives (64 - 16) * 100 / 64 = 75.
        return (int) ((getInternalTotalBytes() - getInternalAvailableBytes()) * 100L / total);
    }

    public static long getInternalAvailableBytes() {
        try {
            // These internal measurements read the primary external storage directory.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } catch (Exception e) {
            logger.d(null, e);
        }
        return 0;
    }

    public static long getInternalTotalBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return (statFs.getBlockSizeLong() * statFs.getBlockCountLong());
        } catch (Exception e) {
            logger.d(null, e);
        }
        return 0;
    }

}
