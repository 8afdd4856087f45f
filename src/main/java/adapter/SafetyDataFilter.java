package adapter;

import java.util.function.Predicate;

import ora.lib.antivirus.model.SafetyThreatData;
import ora.lib.antivirus.model.ThreatData;

/**
 * Matches the row of a handled safe item, so it can be removed from the safe group.
 */
public final class SafetyDataFilter implements Predicate<ThreatData> {
    public final SafetyThreatData data;

    public SafetyDataFilter(SafetyThreatData data) {
        this.data = data;
    }

    @Override
    public boolean test(ThreatData threatData) {
        return ThreatAdapter.isSameThreat(data, threatData);
    }
}
