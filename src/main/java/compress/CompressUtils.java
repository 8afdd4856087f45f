package compress;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger2;

import photomodel.GroupModel;
import photomodel.ImageItem;

/**
 * Helpers of photo compression: grouping photos by day, sizes for display, EXIF rotation and
 * writing a compressed bitmap.
 */
public final class CompressUtils {
    public static final Logger2 logger = Logger2.forClass(CompressUtils.class);

    private CompressUtils() {
    }

    /**
     * Photos grouped by the day they were added, newest day first (newest photo first within it).
     */
    public static ArrayList<GroupModel> convertItems(List<ImageItem> items) {
        ArrayList<ImageItem> sorted = new ArrayList<>(items == null ? Collections.emptyList() : items);
        sorted.sort((a, b) -> Long.compare(b.dateAdded, a.dateAdded));
        ArrayList<GroupModel> groups = new ArrayList<>();
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Calendar calendar = Calendar.getInstance();
        long currentDay = Long.MIN_VALUE;
        GroupModel current = null;
        for (ImageItem item : sorted) {
            calendar.setTimeInMillis(item.dateAdded);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            if (current == null || day != currentDay) {
                current = new GroupModel(format.format(new Date(day)));
                groups.add(current);
                currentDay = day;
            }
            current.items.add(item);
        }
        return groups;
    }

    /**
     * The gallery's groups for a photo list (the "recent" view).
     */
    public static ArrayList<GroupModel> compressList(List<ImageItem> items) {
        return convertItems(items);
    }

    /**
     * The groups of one album's photos.
     */
    public static ArrayList<GroupModel> collectFiles(List<ImageItem> items) {
        return convertItems(items);
    }

    /**
     * A size with the given number of decimals and its unit, e.g. formatSize(1, 1536) is "1.5 KB".
     */
    public static String formatSize(int decimals, long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%." + Math.max(0, decimals) + "f %s", value, units[unit]);
    }

    /**
     * Degrees the photo must turn to stand upright, from its EXIF orientation.
     */
    public static int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivotX, pivotY);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap in the format at the quality (0-100). Returns false on failure, leaving no
     * partial file.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(format, quality, out)) {
                return true;
            }
        } catch (IOException e) {
            logger.error("Save bitmap failed, " + file, e);
        }
        file.delete();
        return false;
    }

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }
}
