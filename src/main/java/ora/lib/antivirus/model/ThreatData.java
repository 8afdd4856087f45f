package ora.lib.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the antivirus result list. type tells what the row is about: 0 realtime protection
 * off, 1 clipboard holds text, 2 virus app, 3 malware app, 4 no viruses found, 5 clipboard clean,
 * 7 realtime protection on, 8 infected file. target is the package name of an app row and the
 * path of a file row.
 */
public class ThreatData implements Parcelable {
    public final String title;
    public final String description;
    public final int iconRes;
    public final int type;
    public String packageName;
    public String target;

    public ThreatData(String title, String description, int iconRes, int type) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.type = type;
    }

    protected ThreatData(Parcel in) {
        title = in.readString();
        description = in.readString();
        iconRes = in.readInt();
        type = in.readInt();
        packageName = in.readString();
        target = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(iconRes);
        dest.writeInt(type);
        dest.writeString(packageName);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThreatData> CREATOR = new Creator<ThreatData>() {
        @Override
        public ThreatData createFromParcel(Parcel in) {
            return new ThreatData(in);
        }

        @Override
        public ThreatData[] newArray(int size) {
            return new ThreatData[size];
        }
    };
}
