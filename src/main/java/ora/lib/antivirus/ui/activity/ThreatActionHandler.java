/*
 * Routes a popup menu choice for one threat to the presenter of the owning activity: item id 1
 * calls showThreatRemoved, item id 2 calls showThreatFound, and any other id does nothing. The
 * threat and the owner are fixed when the handler is built.
 */
package ora.lib.antivirus.ui.activity;

import app.scan.view.ThreatListView;
import app.util.ui.ActionPopup;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

public final class ThreatActionHandler implements ActionPopup.ActionListener {

    public final ThreatData threatData;
    public final AntivirusMainActivity.ThreatAdapterListener owner;

    public ThreatActionHandler(AntivirusMainActivity.ThreatAdapterListener owner, RiskThreatData data) {
        this.owner = owner;
        this.threatData = data;
    }

    @Override
    public void onItemClick(ActionPopup.ActionItem actionItem) {
        int id = actionItem.id;
        ThreatData threatData = this.threatData;
        AntivirusMainActivity.ThreatAdapterListener listener = owner;
        // The id is tested against 1 first, and 2 is checked only inside that branch, so an id
        // such as 3 falls through both tests and is ignored.
        if (id != 1) {
            if (id == 2) {
                ((ThreatListView) listener.activity.getPresenter()).showThreatFound(threatData);
            }
        } else {
            ((ThreatListView) listener.activity.getPresenter()).showThreatRemoved(threatData);
        }
    }
}
