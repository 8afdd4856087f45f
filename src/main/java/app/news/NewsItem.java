package app.news;

import java.util.ArrayList;
import java.util.List;

/**
 * The collected outcome of one antivirus scan run. The risk group of the result screen is made of
 * pendingApps (settings risks), installedApps and virusApps (infected apps) and adwareApps
 * (infected files); riskApps holds the passed checks shown in the safe group.
 */
public final class NewsItem {
    public List pendingApps = new ArrayList();
    public List installedApps = new ArrayList();
    public List virusApps = new ArrayList();
    public List adwareApps = new ArrayList();
    public List riskApps = new ArrayList();
    public List virusFiles = new ArrayList();

    public List getSystemApk() {
        return pendingApps;
    }

    public List getSystem() {
        return installedApps;
    }

    public List getPrivacy() {
        return virusApps;
    }

    public List getBackdoors() {
        return adwareApps;
    }

    public List getSafeLists() {
        return riskApps;
    }

    /**
     * Number of rows in the risk group.
     */
    public int countThreats() {
        return pendingApps.size() + installedApps.size() + virusApps.size() + adwareApps.size();
    }

    public int getCount() {
        return countThreats();
    }

    public int getPercent() {
        return countThreats();
    }
}
