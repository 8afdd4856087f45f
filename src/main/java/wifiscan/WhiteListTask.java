/*
 * Runnable that performs one of two presenter jobs chosen by taskType. Type 0 whitelists a
 * network: it clones the given ToolbarRecord, marks the clone whitelisted, and updates or inserts
 * it in the presenter's WifiScanDao by SSID. It then posts a MediaScanRunnable (code 5) with the
 * original record to the presenter's handler. Any other type hides the given RiskItem in the main
 * presenter's toolbar view, if a view is attached.
 */
package wifiscan;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import mvp.BasePresenter;
import async.MediaScanRunnable;
import app.db.WifiScanDao;
import wifirisk.RiskItem;
import wifirisk.ToolbarRecord;
import toolbar.ui.ToolbarView;

public final class WhiteListTask implements Runnable {
    public final Object argument;
    public final BasePresenter owner;
    public final int taskType;

    public WhiteListTask(BasePresenter basePresenter, Object argument, int taskType) {
        this.taskType = taskType;
        this.owner = basePresenter;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object argument = this.argument;
        BasePresenter basePresenter = this.owner;
        // Owner and argument must match the type, or the casts throw. Type 0 needs a
        // WifiSecurityWhiteListPresenter and a ToolbarRecord; any other type needs a
        // WifiSecurityMainPresenter and a RiskItem.
        switch (taskType) {
            case 0:
                WifiSecurityWhiteListPresenter wifiSecurityWhiteListPresenter = (WifiSecurityWhiteListPresenter) basePresenter;
                ToolbarRecord toolbarRecord = (ToolbarRecord) argument;
                // Only the clone is marked and stored, so the caller's record keeps its
                // inWhiteList value.
                ToolbarRecord clone = toolbarRecord.clone();
                clone.inWhiteList = true;
                WifiScanDao wifiScanDao = wifiSecurityWhiteListPresenter.model.dao;
                // A stored SSID takes the update path and an unknown one the insert path.
                if (wifiScanDao.contains(clone.ssid)) {
                    wifiScanDao.update(clone);
                } else {
                    wifiScanDao.insert(clone);
                }
                wifiSecurityWhiteListPresenter.handler.post(new MediaScanRunnable(5, wifiSecurityWhiteListPresenter, toolbarRecord));
                return;
            default:
                WifiSecurityMainPresenter wifiSecurityMainPresenter = (WifiSecurityMainPresenter) basePresenter;
                ToolbarView toolbarView = (ToolbarView) wifiSecurityMainPresenter.view;
                // A null view means nothing is attached, and the item is silently left shown.
                if (toolbarView != null) {
                    toolbarView.hideItem((RiskItem) argument);
                    return;
                }
                return;
        }
    }
}
