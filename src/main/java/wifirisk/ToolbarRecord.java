package wifirisk;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One row of the wifi_security_scan table: a Wi-Fi network by SSID, when it was last scanned or
 * listed, whether it is in the white list, and whether its last scan found a risk (with the risk
 * text). Two records are equal when their SSIDs are.
 */
public final class ToolbarRecord implements Cloneable {
    public boolean inWhiteList;
    public String ssid;
    public long timestamp;
    public boolean risk;
    public String riskInfo;

    public ToolbarRecord(boolean inWhiteList, String ssid, long timestamp, boolean risk, String riskInfo) {
        this.inWhiteList = inWhiteList;
        this.ssid = ssid;
        this.timestamp = timestamp;
        this.risk = risk;
        this.riskInfo = riskInfo;
    }

    @NonNull
    @Override
    public ToolbarRecord clone() {
        return new ToolbarRecord(inWhiteList, ssid, timestamp, risk, riskInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToolbarRecord)) {
            return false;
        }
        return Objects.equals(ssid, ((ToolbarRecord) o).ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ssid);
    }

    /**
     * Lists of records diff by SSID; a row is redrawn when any stored value changed.
     */
    public static final class DiffCallback extends DiffUtil.ItemCallback<ToolbarRecord> {
        @Override
        public boolean areItemsTheSame(@NonNull ToolbarRecord oldItem, @NonNull ToolbarRecord newItem) {
            return Objects.equals(oldItem.ssid, newItem.ssid);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ToolbarRecord oldItem, @NonNull ToolbarRecord newItem) {
            return oldItem.inWhiteList == newItem.inWhiteList && oldItem.timestamp == newItem.timestamp
                    && oldItem.risk == newItem.risk && Objects.equals(oldItem.riskInfo, newItem.riskInfo);
        }
    }
}
