/*
 * Looks for interception of TLS traffic. It opens an HTTPS connection to a test URL from remote
 * config, reads the server certificate chain, and checks X.509 subject names against a host name,
 * also from remote config. A connection failure or a matching subject yields RiskItem(3);
 * otherwise the item is RiskItem(1) with the SSL-split warning. Each result is posted to the
 * presenter's handler in a DispatchRunnable (code 4) and passed to the consumer.
 */
package wifiscan;

import android.content.Context;
import android.os.Handler;

import androidx.core.util.Consumer;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import config.RemoteConfig;
import async.DispatchRunnable;
import wifimodel.WifiSecurityModel;
import wifirisk.RiskItem;

public final class SslSplitCheck implements WifiSecurityMainPresenter.ScanCheck {
    public final WifiSecurityMainPresenter presenter;

    public SslSplitCheck(WifiSecurityMainPresenter wifiSecurityMainPresenter) {
        this.presenter = wifiSecurityMainPresenter;
    }

    @Override
    public final void scan(Consumer consumer) {
        WifiSecurityMainPresenter wifiSecurityMainPresenter = this.presenter;
        Handler handler = wifiSecurityMainPresenter.handler;
        WifiSecurityModel wifiSecurityModel = wifiSecurityMainPresenter.model;
        Certificate[] serverCertificates;
        try {
            // The cast expects the configured URL to open an https connection.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(RemoteConfig.getInstance()
                    .getString("SSLSplitTestUrl", "https://tools.example/")).openConnection());
            httpsURLConnection.connect();
            try {
                // Certificates are read after connect and before disconnect; an
                // SSLPeerUnverifiedException here is an IOException and lands in the catch below.
                serverCertificates = httpsURLConnection.getServerCertificates();
            } finally {
                httpsURLConnection.disconnect();
            }
        } catch (IOException e) {
            WifiSecurityModel.logger.warn("==> scanSSLSplit connect failed", e);
            RiskItem riskItem = new RiskItem(3);
            handler.post(new DispatchRunnable(4, wifiSecurityMainPresenter, riskItem));
            consumer.accept(riskItem);
            return;
        }
        Context context = wifiSecurityModel.context;
        // Default for the loop, so a chain with no X.509 certificates ends with the warning item.
        RiskItem riskItem2 = new RiskItem(1, context.getString(R.string.text_sslsplit_risk_detect));
        // A match sets RiskItem(3) and stops the loop, while each non-matching X.509 certificate
        // resets the warning item. Example: a chain of [leaf without the host, intermediate
        // containing it] ends at RiskItem(3).
        for (Certificate certificate : serverCertificates) {
            if (certificate instanceof X509Certificate) {
                // The certificate is trusted only if its subject names the expected host.
                Principal subjectDN = ((X509Certificate) certificate).getSubjectDN();
                // String.valueOf turns a null name into the text "null" instead of throwing.
                if (subjectDN != null && String.valueOf(subjectDN.getName())
                        .contains(RemoteConfig.getInstance().getString("SSLSplitTrustHostName", "github.io"))) {
                    riskItem2 = new RiskItem(3);
                    break;
                }
                riskItem2 = new RiskItem(1, context.getString(R.string.text_sslsplit_risk_detect));
            }
        }
        handler.post(new DispatchRunnable(4, wifiSecurityMainPresenter, riskItem2));
        consumer.accept(riskItem2);
    }
}
