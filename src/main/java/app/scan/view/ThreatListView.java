/*
 * View contract for a threat list. It toggles whether scanning is offered, shows a percentage and
 * the scanning state, and is told when a risk or a threat is found, removed or ignored. Each of
 * those cases has its own method taking RiskThreatData or ThreatData.
 */
package app.scan.view;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import presenter.BasePresenter2;

public interface ThreatListView extends BasePresenter2 {

    void showScanEnabled(boolean isSupportScan);

    void showPercentage(int percentage);

    void showScanning();

    void showRiskFound(RiskThreatData riskThreatData);

    void showThreatFound(ThreatData threatData);

    void showRiskRemoved(RiskThreatData riskThreatData);

    void showThreatRemoved(ThreatData threatData);

    void showRiskIgnored(RiskThreatData riskThreatData);

    void showThreatIgnored(ThreatData threatData);
}
