package wifiscan;

import androidx.core.util.Consumer;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import logging.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import config.RemoteConfig;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;

public final class SslStripCheck implements WifiSecurityMainPresenter.ScanCheck {
    public final WifiSecurityMainPresenter presenter;

    public SslStripCheck(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        WifiSecurityModel wifiSecurityModel = wifiSecurityMainPresenter.model;
        ResultConsumer resultConsumer = new ResultConsumer(wifiSecurityMainPresenter, consumer);
        Logger2 logger = WifiSecurityModel.logger;
        HttpURLConnection httpURLConnection;
        try {
            // openConnection does not contact the server; this catch covers a malformed URL or a
            // failure to create the connection.
            httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(RemoteConfig.getInstance()
                    .getString("SSLStripTestUrl", "http://tools.example/")).openConnection());
        } catch (IOException e) {
            logger.warn("==> scanSSLStrip connect failed", e);
            resultConsumer.accept(new RiskItem(4));
            return;
        }
        // Ten-second connect and read limits bound how long the probe can block.
        httpURLConnection.setConnectTimeout(10000);
        httpURLConnection.setReadTimeout(10000);
        // Redirects must stay unfollowed; otherwise getResponseCode would report the final
        // target's code and the Location header would be lost.
        httpURLConnection.setInstanceFollowRedirects(false);
        int responseCode;
        try {
            // This call sends the request; a failure here also ends in RiskItem(4), after
            // disconnecting.
            responseCode = httpURLConnection.getResponseCode();
        } catch (IOException e) {
            logger.warn("==> scanSSLStrip getResponseCode failed", e);
            httpURLConnection.disconnect();
            resultConsumer.accept(new RiskItem(4));
            return;
        }
        // A redirect that stays on plain http points to SSL stripping.
        if (responseCode >= 300 && responseCode < 400) {
            // Both capitalizations are tried before treating the header as absent.
            String headerField = httpURLConnection.getHeaderField("Location");
            if (headerField == null) {
                headerField = httpURLConnection.getHeaderField("location");
            }
            httpURLConnection.disconnect();
            if (headerField != null && headerField.startsWith("http://")) {
                resultConsumer.accept(new RiskItem(1, wifiSecurityModel.context.getString(R.string.text_sslstrip_risk_detect)));
                return;
            } else {
                resultConsumer.accept(new RiskItem(4));
                return;
            }
        }
        httpURLConnection.disconnect();
        resultConsumer.accept(new RiskItem(4));
    }
}
