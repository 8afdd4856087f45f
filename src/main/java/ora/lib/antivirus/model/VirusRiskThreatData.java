package ora.lib.antivirus.model;

import android.os.Parcel;

/**
 * An infected file found by the deep scan; target is its path.
 */
public class VirusRiskThreatData extends RiskThreatData {

    public VirusRiskThreatData(String path, String virusName, String description, int iconRes, int type) {
        super(virusName, description, iconRes, type);
        this.target = path;
    }

    protected VirusRiskThreatData(Parcel in) {
        super(in);
    }

    public static final Creator<VirusRiskThreatData> CREATOR = new Creator<VirusRiskThreatData>() {
        @Override
        public VirusRiskThreatData createFromParcel(Parcel in) {
            return new VirusRiskThreatData(in);
        }

        @Override
        public VirusRiskThreatData[] newArray(int size) {
            return new VirusRiskThreatData[size];
        }
    };
}
