/*
 * Holds one file's path, name, size, modification time, MIME type and a mutable int type, orders
 * instances largest first, and can be written to and rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package ora.lib.elvifen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FileInfo implements Comparable, Parcelable {
    public final String path;
    public final String name;
    public final long size;
    public final long lastModified;
    public final String mimeType;
    public int type;
    public FileInfo(long size, long lastModified, String path, String name, String mimeType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.lastModified = lastModified;
        this.mimeType = mimeType;
    }
    @Override
    public int compareTo(Object another) {
        FileInfo other = (FileInfo) another;
        long offset = this.size - other.size;
        // Sizes 20 and 10 give offset 10 and so -1, putting the 20-byte file first; equal sizes
        // give 0.
        return offset == 0 ? 0 : (offset > 0 ? -1 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDisplayName() {
        String displayName = name;
        if (TextUtils.isEmpty(displayName)) {
            // Used when name is null or empty: "/a/b/c.mp4" yields "c.mp4", and a path with no
            // slash yields the whole path because lastIndexOf returns -1.
            displayName = path.substring(path.lastIndexOf("/") + 1);
        }
        return displayName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeLong(lastModified);
        dest.writeString(mimeType);
        dest.writeInt(type);
    }

    public static final Creator<FileInfo> CREATOR = new Creator() {
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: path, size, name, lastModified, mimeType, type.
     */
    public FileInfo(Parcel in) {
        path = in.readString();
        size = in.readLong();
        name = in.readString();
        lastModified = in.readLong();
        mimeType = in.readString();
        type = in.readInt();
    }
}
