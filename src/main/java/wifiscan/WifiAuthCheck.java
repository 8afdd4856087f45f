/*
 * Rates the authentication of the connected Wi-Fi network. It takes the current SSID without
 * quotes, finds scan results with the same SSID, and reads their capability strings. The resulting
 * RiskItem goes to a DispatchConsumer (code 1) built from the presenter and the caller's consumer.
 */
package wifiscan;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.core.util.Consumer;

import java.util.List;
import java.util.Objects;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.renlalin.ui.DispatchConsumer;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;

public final class WifiAuthCheck implements WifiSecurityMainPresenter.ScanCheck {
    public final WifiSecurityMainPresenter presenter;

    public WifiAuthCheck(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityModel wifiSecurityModel = wifiSecurityMainPresenter.model;
        DispatchConsumer dispatchConsumer = new DispatchConsumer(1, wifiSecurityMainPresenter, consumer);
        Context context = wifiSecurityModel.context;
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        // Quotes are stripped on both sides so the quoted SSID from the connection info compares
        // equal to the scan result's SSID.
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Kept when there are no scan results or no matching entry has a recognized capability.
        RiskItem riskItem = new RiskItem(1, context.getString(R.string.text_wifi_auth_unknown));
        if (scanResults != null && !scanResults.isEmpty()) {
            // The first matching entry with a recognized capability decides the result; matching
            // entries with none of the tested tokens are skipped.
            for (ScanResult scanResult : scanResults) {
                if (Objects.equals(scanResult.SSID.replace("\"", ""), ssid)) {
                    String capabilities = scanResult.capabilities;
                    // WPA2 and WPA3 are tested first because a string such as [WPA2-PSK-CCMP] also
                    // contains WPA, which would otherwise land in the risky branch.
                    if (capabilities.contains("WPA2") || capabilities.contains("WPA3")) {
                        riskItem = new RiskItem(1);
                        break;
                    } else if (capabilities.contains("OPEN") || capabilities.contains("WPA") || capabilities.contains("WEP")) {
                        riskItem = new RiskItem(1, context.getString(R.string.text_wifi_auth_risky));
                        break;
                    }
                }
            }
        }
        dispatchConsumer.accept(riskItem);
    }
}
