package similarphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import logging.Logger2;

/**
 * The similarity rule of the similar-photo scan. Each photo is decoded small and reduced to a 9 x 8
 * grey grid; its fingerprint holds one bit per pair of horizontal neighbours (left brighter than
 * right). Two photos are similar when they were taken within {@link #MAX_TIME_GAP_MS} of each other
 * and their fingerprints differ in at most {@link #MAX_DISTANCE} of the 64 bits. Clarity is the mean
 * absolute Laplacian of a 64 x 64 grey image: the sharper the photo, the higher the value.
 */
public final class SimilarPhotoFinder {
    public static final Logger2 LOG = Logger2.forClass(SimilarPhotoFinder.class);

    public static final int MAX_DISTANCE = 10;
    public static final long MAX_TIME_GAP_MS = 60L * 60L * 1000L;
    public static final int CLARITY_SIZE = 64;

    private SimilarPhotoFinder() {
    }

    /**
     * Decodes the file at a reduced size. Returns null when it is not a readable image.
     */
    public static Bitmap decodeSmall(File file, int targetSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= targetSize && bounds.outHeight / (sample * 2) >= targetSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Grey value (0-255) of every pixel of the bitmap scaled to width x height.
     */
    public static int[] greyPixels(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] argb = new int[width * height];
        scaled.getPixels(argb, 0, width, 0, 0, width, height);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        int[] grey = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int r = (c >> 16) & 0xFF;
            int g = (c >> 8) & 0xFF;
            int b = c & 0xFF;
            grey[i] = (r * 299 + g * 587 + b * 114) / 1000;
        }
        return grey;
    }

    /**
     * The 64-bit difference fingerprint as 8 bytes, one byte per row.
     */
    public static byte[] fingerprint(Bitmap bitmap) {
        int[] grey = greyPixels(bitmap, 9, 8);
        byte[] data = new byte[8];
        for (int row = 0; row < 8; row++) {
            int bits = 0;
            for (int col = 0; col < 8; col++) {
                if (grey[row * 9 + col] > grey[row * 9 + col + 1]) {
                    bits |= 1 << col;
                }
            }
            data[row] = (byte) bits;
        }
        return data;
    }

    /**
     * Mean absolute response of the 4-neighbour Laplacian over a 64 x 64 grey image.
     */
    public static int clarity(Bitmap bitmap) {
        int n = CLARITY_SIZE;
        int[] grey = greyPixels(bitmap, n, n);
        long sum = 0;
        for (int y = 1; y < n - 1; y++) {
            for (int x = 1; x < n - 1; x++) {
                int i = y * n + x;
                int lap = 4 * grey[i] - grey[i - 1] - grey[i + 1] - grey[i - n] - grey[i + n];
                sum += Math.abs(lap);
            }
        }
        return (int) (sum * 100 / ((long) (n - 2) * (n - 2)));
    }

    /**
     * Number of differing bits between two fingerprints.
     */
    public static int distance(byte[] a, byte[] b) {
        int d = 0;
        for (int i = 0; i < a.length; i++) {
            d += Integer.bitCount((a[i] ^ b[i]) & 0xFF);
        }
        return d;
    }

    /**
     * Reads fingerprint and clarity of the photo from its pixels. Returns false when the file could
     * not be decoded.
     */
    public static boolean analyze(ScannedPhoto photo) {
        Bitmap bitmap;
        try {
            bitmap = decodeSmall(photo.file, CLARITY_SIZE);
        } catch (OutOfMemoryError e) {
            LOG.error("Decode failed, out of memory: " + photo.file, null);
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        photo.data = fingerprint(bitmap);
        photo.clarity = clarity(bitmap);
        bitmap.recycle();
        return true;
    }

    public static boolean isSimilar(ScannedPhoto a, ScannedPhoto b) {
        if (a.data == null || b.data == null) {
            return false;
        }
        if (Math.abs(a.dateTime - b.dateTime) > MAX_TIME_GAP_MS) {
            return false;
        }
        return distance(a.data, b.data) <= MAX_DISTANCE;
    }

    /**
     * Groups analyzed photos, sorted by time, into groups of at least two similar photos. A photo
     * joins a group when it is similar to any photo already in it. Each photo's distance is set to
     * its distance from the group's first photo.
     */
    public static List<PhotoGroup> group(List<ScannedPhoto> sortedPhotos, GroupNamer namer) {
        List<List<ScannedPhoto>> clusters = new ArrayList<>();
        List<ScannedPhoto> current = null;
        for (ScannedPhoto photo : sortedPhotos) {
            if (photo.data == null) {
                continue;
            }
            boolean joined = false;
            if (current != null) {
                for (ScannedPhoto member : current) {
                    if (isSimilar(member, photo)) {
                        joined = true;
                        break;
                    }
                }
            }
            if (joined) {
                current.add(photo);
            } else {
                current = new ArrayList<>();
                current.add(photo);
                clusters.add(current);
            }
        }
        List<PhotoGroup> groups = new ArrayList<>();
        for (List<ScannedPhoto> cluster : clusters) {
            if (cluster.size() < 2) {
                continue;
            }
            PhotoGroup group = new PhotoGroup(namer.nameOf(cluster.get(0)));
            ScannedPhoto first = cluster.get(0);
            for (int i = 0; i < cluster.size(); i++) {
                ScannedPhoto photo = cluster.get(i);
                photo.distance = distance(first.data, photo.data);
                photo.order = i;
                group.photos.add(photo);
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Gives a group its title from its first photo.
     */
    public interface GroupNamer {
        String nameOf(ScannedPhoto firstPhoto);
    }
}
