package adapter;

import java.util.function.Predicate;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

/**
 * Matches the row of a handled risk, so it can be removed from the risk group.
 */
public final class RiskDataFilter implements Predicate<ThreatData> {
    public final RiskThreatData data;

    public RiskDataFilter(RiskThreatData data) {
        this.data = data;
    }

    @Override
    public boolean test(ThreatData threatData) {
        return ThreatAdapter.isSameThreat(data, threatData);
    }
}
