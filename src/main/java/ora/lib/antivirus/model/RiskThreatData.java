package ora.lib.antivirus.model;

import android.os.Parcel;

/**
 * A row of the risk group: something the user should act on.
 */
public class RiskThreatData extends ThreatData {

    public RiskThreatData(String title, String description, int iconRes, int type) {
        super(title, description, iconRes, type);
    }

    protected RiskThreatData(Parcel in) {
        super(in);
    }

    public static final Creator<RiskThreatData> CREATOR = new Creator<RiskThreatData>() {
        @Override
        public RiskThreatData createFromParcel(Parcel in) {
            return new RiskThreatData(in);
        }

        @Override
        public RiskThreatData[] newArray(int size) {
            return new RiskThreatData[size];
        }
    };
}
