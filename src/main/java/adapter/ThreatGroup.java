package adapter;

import java.util.ArrayList;
import java.util.List;

import ora.lib.antivirus.model.ThreatData;

/**
 * A titled group of rows in the antivirus result list.
 */
public abstract class ThreatGroup {
    public String title;
    public int iconRes;
    public List<ThreatData> threats = new ArrayList<>();

    public int getCount() {
        return threats == null ? 0 : threats.size();
    }
}
