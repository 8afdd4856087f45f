/*
 * A clipboard history entry with a changeable row id and a fixed timestamp and text, made
 * Parcelable so it can travel as an Intent extra.
 */
package ora.lib.clipboardmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipContent implements Parcelable {

    public long rowId = 0;
    public final long timestamp;
    public final String text;

    /**
     * The argument order differs from the three-argument form: timestamp comes first here but last
     * there, and rowId is set to 0.
     */
    public ClipContent(long timestamp, String text) {
        this(0, text, timestamp);
    }

    public ClipContent(long rowId, String text, long timestamp) {
        this.rowId = rowId;
        this.timestamp = timestamp;
        this.text = text;
    }

    /**
     * Fields are read in the order writeToParcel writes them: rowId, timestamp, text. Changing one
     * order without the other mixes up the values.
     */
    public ClipContent(Parcel in) {
        rowId = in.readLong();
        timestamp = in.readLong();
        text = in.readString();
    }

    @Override
    public final String toString() {
        return "Timestamp: " + timestamp + ", text: " + text;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rowId);
        dest.writeLong(timestamp);
        dest.writeString(text);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<ClipContent> CREATOR = new Creator<ClipContent>() {
        @Override
        public final ClipContent createFromParcel(Parcel in) {
            return new ClipContent(in);
        }

        @Override
        public final ClipContent[] newArray(int size) {
            return new ClipContent[size];
        }
    };
}
