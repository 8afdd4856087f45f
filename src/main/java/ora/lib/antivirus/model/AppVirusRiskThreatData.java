package ora.lib.antivirus.model;

import android.os.Parcel;

/**
 * An installed app that matched a virus pattern; packageName and target are its package name.
 * A virusType of "malware" makes it a malware row (type 3), anything else a virus row (type 2).
 */
public class AppVirusRiskThreatData extends RiskThreatData {
    public final String virusType;

    public AppVirusRiskThreatData(String packageName, String virusName, String virusType) {
        super(virusName, virusType, 0, "malware".equalsIgnoreCase(virusType) ? 3 : 2);
        this.packageName = packageName;
        this.target = packageName;
        this.virusType = virusType;
    }

    protected AppVirusRiskThreatData(Parcel in) {
        super(in);
        virusType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(virusType);
    }

    public static final Creator<AppVirusRiskThreatData> CREATOR = new Creator<AppVirusRiskThreatData>() {
        @Override
        public AppVirusRiskThreatData createFromParcel(Parcel in) {
            return new AppVirusRiskThreatData(in);
        }

        @Override
        public AppVirusRiskThreatData[] newArray(int size) {
            return new AppVirusRiskThreatData[size];
        }
    };
}
