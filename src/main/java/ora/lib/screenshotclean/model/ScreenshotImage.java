/*
 * Models one screenshot as a Gson-mapped record whose keys match the Android MediaStore image
 * column names. It also groups a list of screenshots into ScreenshotBucket objects by the calendar
 * month of their add time. groupAndSortByAddDay builds a month-keyed map, turns each entry into a
 * bucket through createGroup, and then orders the buckets newest first with
 * compareGroupsByDateAdded. The remaining members are plain accessors, and the class is
 * Serializable, so instances can go through Java serialization.
 */
package ora.lib.screenshotclean.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.util.CollectionUtils2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import screenshot.model.ScreenshotBucket;

/**
 * 表示需要被清理的截图
 *
 * @see ScreenshotBucket
 */
@Keep
public class ScreenshotImage implements Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("bucket_id")
    private String bucketId;

    @SerializedName("bucket_display_name")
    private String bucketDisplayName;

    /**
     * Byte size; the main screen adds these together for its total.
     */
    @SerializedName("_size")
    private long size;

    @SerializedName("_data")
    private String data;

    @SerializedName("mime_type")
    private String mimeType;

    /**
     * Add time in seconds, since the grouping code multiplies it by 1000 to get milliseconds
     * before formatting.
     */
    @SerializedName("date_added")
    private long dateAdded;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("title")
    private String title;

    @SerializedName("_display_name")
    private String displayName;

    @SerializedName("date_modified")
    private long dateModified;

    /**
     * Orders buckets newest first by negating Long.compare on the dateAdded of each bucket's first
     * image; for first images at 200 and 100 seconds it returns -1, so the 200 bucket sorts ahead.
     * Each bucket must hold at least one image, which buckets built by groupAndSortByAddDay always
     * do.
     */
    public static int compareGroupsByDateAdded(ScreenshotBucket g1, ScreenshotBucket g2) {
        List<ScreenshotImage> images1 = g1.images;
        List<ScreenshotImage> images2 = g2.images;
        return -Long.compare(images1.get(0).getDateAdded(), images2.get(0).getDateAdded());
    }

    public static ScreenshotBucket createGroup(Map.Entry<String, ArrayList<ScreenshotImage>> e) {
        return new ScreenshotBucket(e.getKey(), e.getValue());
    }

    /**
     * 将截图按添加月份分组，并按添加时间倒序排列
     */
    @NonNull
    public static ArrayList<ScreenshotBucket> groupAndSortByAddDay(List<ScreenshotImage> input) {
        final HashMap<String, ArrayList<ScreenshotImage>> map = new HashMap<>();
        // Null or empty input skips grouping and yields an empty, non-null list.
        if (input != null && input.size() > 0) {
            // The key is year and month in the default locale, so every image added in the same
            // calendar month lands in one bucket whatever its day; the pattern is built once per
            // call rather than once per image.
            final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            for (ScreenshotImage image : input) {
                String group = format.format(new Date(image.getDateAdded() * 1000));
                ArrayList<ScreenshotImage> temp = map.get(group);
                // The first image of a month starts a new list and put stores it; for an existing
                // list, put just stores the same reference again.
                if (temp == null) {
                    temp = new ArrayList<>();
                }
                temp.add(image);
                map.put(group, temp);
            }
        }

        final ArrayList<ScreenshotBucket> groups = CollectionUtils2.mapToList(map.entrySet(), e -> createGroup((Map.Entry<String, ArrayList<ScreenshotImage>>) e));
        // HashMap iteration order is unspecified, so this sort is what fixes the bucket order the
        // caller gets.
        Collections.sort(groups, ScreenshotImage::compareGroupsByDateAdded);
        return groups;
    }

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }


}
