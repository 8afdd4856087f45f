/*
 * Runnable that picks one of two actions by actionType. Type 0 removes a network from the white
 * list: it deletes wifi_security_scan rows whose SSID equals the record's. If at least one row was
 * removed, it posts a DispatchRunnable (code 6) to the white-list presenter's handler. Any other
 * type updates the main activity's Wi-Fi auth state icon from a RiskItem's state.
 */
package wifiscan;

import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import database.DatabaseHelper;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;
import wifirisk.ToolbarRecord;

public final class WifiSecurityActionTask implements Runnable {
    public final Object argument;
    public final int actionType;
    public final Object target;

    public WifiSecurityActionTask(int actionType, Object target, Object argument) {
        this.actionType = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int actionType = this.actionType;
        Object argument = this.argument;
        Object target = this.target;
        // Target and argument must match the type, or the casts throw: a white-list presenter and
        // ToolbarRecord for 0, the main activity and a RiskItem otherwise.
        switch (actionType) {
            case 0:
                WifiSecurityWhiteListPresenter wifiSecurityWhiteListPresenter = (WifiSecurityWhiteListPresenter) target;
                ToolbarRecord toolbarRecord = (ToolbarRecord) argument;
                WifiSecurityModel wifiSecurityModel = wifiSecurityWhiteListPresenter.model;
                String ssid = toolbarRecord.ssid;
                boolean deleted = true;
                // The row count returned by delete decides the follow-up; zero matching rows means
                // nothing is posted.
                if (((DatabaseHelper) wifiSecurityModel.dao.dbHelper).getReadableDatabase().delete("wifi_security_scan", "SSID=? ", new String[]{ssid}) <= 0) {
                    deleted = false;
                }
                if (deleted) {
                    wifiSecurityWhiteListPresenter.handler.post(new app.ui.permission.DispatchRunnable(6, wifiSecurityWhiteListPresenter, toolbarRecord));
                    return;
                }
                return;
            default:
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) target;
                RiskItem riskItem = (RiskItem) argument;
                // The last argument is true exactly when state is 0; for example, state 0 passes
                // true and state 1 passes false.
                WifiSecurityMainActivity.updateStateIcon(wifiSecurityMainActivity.wifiAuthStateIcon, false, !(riskItem.state != 0));
                return;
        }
    }
}
