package ora.lib.common.avengine.model;

import android.os.Parcel;
import android.os.Parcelable;

import antivirusengine.AntivirusEngine;
import appcore.AppContextHolder;

/**
 * The verdict of the antivirus engine on one app or one file. type is 1 when nothing was found
 * and 2 when the item matched a virus pattern; score runs from 0 (clean) to 10 (certainly
 * malicious), and a threat is a match scoring above 6.
 */
public final class ScanResult implements Parcelable {
    public static final int TYPE_SAFE = 1;
    public static final int TYPE_THREAT = 2;

    public String packageName;
    public String md5;
    public String path;
    public int score;
    public int type;
    public String virusName;
    public String virusType;
    public String description;

    public ScanResult() {
    }

    /**
     * A result read back from the cache or the cloud: a score above 6 makes it a threat; the
     * pattern of the same name gives its virus type.
     */
    public static ScanResult create(String packageName, String md5, int score, String virusName) {
        ScanResult result = new ScanResult();
        result.packageName = packageName;
        result.md5 = md5;
        result.score = score;
        result.virusName = virusName;
        result.type = score > 6 ? TYPE_THREAT : TYPE_SAFE;
        for (AntivirusEngine.VirusPattern pattern : AntivirusEngine.getInstance(AppContextHolder.context).getPatterns()) {
            if (pattern.name.equals(virusName)) result.virusType = pattern.virusType;
        }
        return result;
    }

    public ScanResult(Parcel in) {
        packageName = in.readString();
        md5 = in.readString();
        path = in.readString();
        score = in.readInt();
        type = in.readInt();
        virusName = in.readString();
        virusType = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(md5);
        dest.writeString(path);
        dest.writeInt(score);
        dest.writeInt(type);
        dest.writeString(virusName);
        dest.writeString(virusType);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    @Override
    public String toString() {
        return "ScanResult{packageName=" + packageName + ", path=" + path + ", score=" + score
                + ", virusName=" + virusName + "}";
    }
}
