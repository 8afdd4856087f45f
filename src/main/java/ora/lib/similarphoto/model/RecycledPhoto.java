/*
 * Immutable record of a photo in the recycle bin: its id, the path it came from, the uuid it is
 * stored under and when it was deleted. It is Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order (long, string, string, long), because CREATOR rebuilds instances
 * through that constructor.
 */
package ora.lib.similarphoto.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecycledPhoto implements Parcelable {

    public final long photoId;

    public final String sourcePath;

    public final String uuid;

    public final long deletedTime;

    public RecycledPhoto(long photoId, String sourcePath, String uuid, long deletedTime) {
        this.photoId = photoId;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because only primitives and strings are written, with no file descriptors.
        return 0;
    }

    @NonNull
    @Override
    public final String toString() {
        return "RecycledPhoto{" +
                "id=" + photoId +
                ", sourcePath='" + sourcePath + '\'' +
                ", uuid='" + uuid + '\'' +
                ", deletedTime=" + deletedTime +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Adding or reordering a write here needs the same change in the Parcel constructor, or
        // the fields read back shifted.
        out.writeLong(this.photoId);
        out.writeString(this.sourcePath);
        out.writeString(this.uuid);
        out.writeLong(this.deletedTime);
    }

    public static final Creator<RecycledPhoto> CREATOR = new Creator<RecycledPhoto>() {
        @Override
        public final RecycledPhoto createFromParcel(Parcel source) {
            return new RecycledPhoto(source);
        }

        @Override
        public final RecycledPhoto[] newArray(int size) {
            return new RecycledPhoto[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public RecycledPhoto(Parcel source) {
        this.photoId = source.readLong();
        this.sourcePath = source.readString();
        this.uuid = source.readString();
        this.deletedTime = source.readLong();
    }
}
