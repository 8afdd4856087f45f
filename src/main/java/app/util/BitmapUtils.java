/*
 * Decodes image files into bitmaps that are downsampled and turned upright from their EXIF
 * orientation. It also reads the EXIF capture time, computes sample sizes for a pixel budget, and
 * mirrors bitmaps. The oriented decode reads the bounds first, decodes with a sample size, then
 * reads the orientation. When rotation creates a new bitmap, the unrotated one is recycled.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import logging.Logger2;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class BitmapUtils
{
    public static final Logger2 LOG = Logger2.create(BitmapUtils.class);

    /**
     * A maxPixels of -1 means no budget, and the result is 1. Otherwise the lower bound is
     * ceil(sqrt(w*h/maxPixels)). Up to 8 it rounds up to a power of two, and above 8 it rounds up
     * to a multiple of 8. For 4000x3000 with 1,000,000 pixels, sqrt(12)=3.46 gives 4, so the
     * result is 4. With 100,000 pixels, sqrt(120)=10.95 gives 11, and (11+7)/8*8 = 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options decodingOptions, int maxPixels)
    {
        double w = decodingOptions.outWidth;
        double h = decodingOptions.outHeight;
        int lowerBound = maxPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxPixels));

        int powerOf2;
        // With maxPixels -1 the lower bound is 1, so this branch is taken and returns 1.
        if (128 >= lowerBound && maxPixels == -1)
            powerOf2 = 1;
        else if (lowerBound <= 8)
        {
            powerOf2 = 1;
            // Doubles until the bound is reached: 3 goes 1, 2, 4 and returns 4, while 8 stays 8.
            while (powerOf2 < lowerBound)
                powerOf2 <<= 1;
        } else {
            powerOf2 = (lowerBound + 7) / 8 * 8;
        }
        return powerOf2;
    }

    /**
     * Returns epoch milliseconds parsed in the default time zone. It returns 0 when the tag is
     * absent, the file cannot be read, or the text does not parse.
     */
    public static long getExifDateTime(File file)
    {
        try
        {
            DateFormat timestampFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            return dateTime != null ? timestampFormat.parse(dateTime).getTime() : 0L;
        } catch (IOException e)
        {
            LOG.error(null, e);
        } catch (ParseException e)
        {
            LOG.info(e.getMessage());
        }
        return 0L;
    }

    public static Bitmap decodeOrientedBitmap(File file)
    {
        Logger2 logger = LOG;
        Bitmap bitmap;
        Bitmap orientedBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Calculate sample size
        int sampleSize = 1;
        if (options.outHeight > 128 || options.outWidth > 128)
        {
            final float threshold = 128;
            // Scale down so the smaller side ratio to the threshold decides the sample size
            sampleSize = Math.min(Math.round(options.outHeight / threshold), Math.round(options.outWidth / threshold));
        }
        options.inSampleSize = sampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        try
        {
            // An OutOfMemoryError during the full decode is logged and turned into a null result.
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        catch (OutOfMemoryError e)
        {
            logger.error(null, e);
            return null;
        }

        // An unreadable EXIF block leaves the orientation UNDEFINED, so the bitmap is returned as
        // decoded.
        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
        try
        {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        }
        catch (IOException e)
        {
            logger.error(null, e);
        }

        switch (orientation)
        {
            // Only the three pure rotations are handled. Mirrored or transposed orientations fall
            // to the default and come back unchanged.
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_270:
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                {
                    // Rotates about the origin and then shifts by the height or width so the
                    // rotated content lines up at the origin.
                    matrix.postRotate(90, 0, 0);
                    matrix.postTranslate(-bitmap.getHeight(), 0);
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                {
                    matrix.postRotate(180, 0, 0);
                    matrix.postTranslate(-bitmap.getWidth(), -bitmap.getHeight());
                }
                else
                {
                    matrix.postRotate(270, 0, 0);
                    matrix.postTranslate(0, -bitmap.getWidth());
                }
                // Filtering is off, so the rotation copies pixels without smoothing.
                orientedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                break;

            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                orientedBitmap = bitmap;
        }

        // Recycling only when a new bitmap was created keeps the returned bitmap from being
        // recycled.
        if (orientedBitmap != bitmap)
            bitmap.recycle();
        return orientedBitmap;
    }

    /**
     * Rotates by the given degrees about the origin, then mirrors horizontally, with filtering on.
     * The original bitmap is left for the caller to recycle.
     */
    public static Bitmap rotateAndMirror(Bitmap originalBitmap, float degrees)
    {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }
}
