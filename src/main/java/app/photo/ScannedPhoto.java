/*
 * Holds one scanned image file together with its scores, timestamp, byte size and thumbnail.
 * Instances compare by dateTime, so a sorted list runs oldest first. describe renders the fields
 * as multi-line text.
 */
package app.photo;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.CurrencyUtils;

public final class ScannedPhoto implements Comparable{

    public final File file;
    public int distance;
    /**
     * -1 marks an unscored photo, and PhotoGroup.getBestPhoto returns null while any member still
     * has it.
     */
    public int clarity = -1;
    public byte[] data;
    public long dateTime = 0;
    public long size;

    public int priority = 0;

    public int order = 0;

    public Bitmap thumbnail;

    public ScannedPhoto(File file) {
        this.file = file;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        ScannedPhoto other = (ScannedPhoto) o;
        // Returns 1 when this photo is later, 0 when the times are equal and -1 when it is
        // earlier.
        return this.dateTime - other.dateTime > 0 ? 1 : (this.dateTime - other.dateTime == 0 ? 0 : -1);
    }

    public String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append("Dist: ").append(this.distance).append("\n");
        builder.append("Clarify: ").append(this.clarity).append("\n");
        builder.append("Size: ").append(CurrencyUtils.formatFileSize(this.size)).append("\n");

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
        // A dateTime of 0, the default, prints "null" instead of an epoch date.
        builder.append("DateTime: ").append(this.dateTime > 0 ? dateFormat.format(new Date(this.dateTime)) : "null");
        return builder.toString();
    }

}
