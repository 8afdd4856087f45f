/*
 * Holds one video's id, file path, size, date added and media details for the compress screens. It
 * also supplies ListAdapter with a diff callback that treats items with the same id as the same
 * entry.
 */
package ora.lib.videocompress.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import compress.CompressRecord;

import java.io.Serializable;
import java.util.Objects;

/**
 * The video info.
 */
@Keep
public final class VideoInfo implements Serializable {

    public final String id;
    public final String data;
    public final long size;
    public final long dateAdded;
    /**
     * Unlike the first four fields, these are not final and can be changed after construction; the
     * constructor never sets orientation.
     */
    public long duration;
    public int width;
    public int height;
    public int orientation;
    public CompressRecord lastCompressedRecord;

    public VideoInfo(String id, String data, long size, long dateAdded, long duration, int width, int height) {
        this.id = id;
        this.data = data;
        this.size = size;
        this.dateAdded = dateAdded;

        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public static final class VideoInfoDiffCallback extends DiffUtil.ItemCallback<VideoInfo> {

        @Override
        public boolean areItemsTheSame(@NonNull VideoInfo oldItem, @NonNull VideoInfo newItem) {
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull VideoInfo oldItem, @NonNull VideoInfo newItem) {
            // VideoInfo declares no equals, so contents count as the same only when both items are
            // the same instance.
            return Objects.equals(oldItem, newItem);
        }
    }
}
