package ora.lib.antivirus.model;

import android.os.Parcel;

/**
 * A row of the safe group: a check that passed.
 */
public class SafetyThreatData extends ThreatData {

    public SafetyThreatData(String title, String description, int iconRes, int type) {
        super(title, description, iconRes, type);
    }

    protected SafetyThreatData(Parcel in) {
        super(in);
    }

    public static final Creator<SafetyThreatData> CREATOR = new Creator<SafetyThreatData>() {
        @Override
        public SafetyThreatData createFromParcel(Parcel in) {
            return new SafetyThreatData(in);
        }

        @Override
        public SafetyThreatData[] newArray(int size) {
            return new SafetyThreatData[size];
        }
    };
}
