/*
 * Tests whether the network can reach an outside host. It resolves the address named in remote
 * config and tries to reach it with a timeout, up to five times, stopping at the first success.
 * The resulting RiskItem is posted to the presenter's handler inside a RunnableTask and also
 * passed directly to the caller's consumer.
 */
package wifiscan;

import android.os.Handler;

import androidx.core.util.Consumer;

import java.io.IOException;
import java.net.InetAddress;

import ora.lib.videocompress.ui.activity.RunnableTask;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import config.RemoteConfig;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;

public final class NetAccessCheck implements WifiSecurityMainPresenter.ScanCheck {
    public final WifiSecurityMainPresenter presenter;

    public NetAccessCheck(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityModel wifiSecurityModel = wifiSecurityMainPresenter.model;
        boolean reachable = false;
        // An attempt that throws IOException is logged and counts as a failure; the worst case is
        // five 3000 ms timeouts plus lookup time.
        for (int i = 0; i < 5; i++) {
            try {
                String testAddress = RemoteConfig.getInstance().getString("NetAccessibleTestAddress", "www.google.com");
                reachable = InetAddress.getByName(testAddress).isReachable(3000);
                if (reachable) {
                    break;
                }
            } catch (IOException e) {
                WifiSecurityModel.logger.debug("==> scanNetAccess check reachable failed");
            }
        }
        Handler handler = wifiSecurityMainPresenter.handler;
        // Reachable gives RiskItem(2) with no message; otherwise RiskItem(1) carries the
        // not-accessible text. The consumer is called on this thread before the posted task runs.
        if (reachable) {
            RiskItem riskItem = new RiskItem(2);
            handler.post(new RunnableTask(2, wifiSecurityMainPresenter, riskItem));
            consumer.accept(riskItem);
            return;
        }
        RiskItem riskItem2 = new RiskItem(1, wifiSecurityModel.context.getString(R.string.text_network_not_access));
        handler.post(new RunnableTask(2, wifiSecurityMainPresenter, riskItem2));
        consumer.accept(riskItem2);
    }
}
