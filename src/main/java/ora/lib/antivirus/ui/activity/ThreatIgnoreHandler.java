/*
 * Handles a popup choice for one threat where only item id 1 acts, asking the owning activity's
 * presenter to show the threat as removed; every other id is ignored.
 */
package ora.lib.antivirus.ui.activity;

import app.scan.view.ThreatListView;
import app.util.ui.ActionPopup;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class ThreatIgnoreHandler implements ActionPopup.ActionListener {

    public final ThreatData threatData;
    public final AntivirusMainActivity.ThreatAdapterListener owner;

    public ThreatIgnoreHandler(AntivirusMainActivity.ThreatAdapterListener owner, RiskThreatData data) {
        this.owner = owner;
        this.threatData = data;
    }

    @Override
    public void onItemClick(ActionPopup.ActionItem actionItem) {
        // The activity's presenter must implement ThreatListView, or this cast throws
        // ClassCastException.
        if (actionItem.id == 1) {
            ((ThreatListView) this.owner.activity.getPresenter()).showThreatRemoved(this.threatData);
        }
    }
}
