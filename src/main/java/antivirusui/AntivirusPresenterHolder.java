package antivirusui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.virusscan.SignatureStore;

import logging.Logger2;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Scans one installed app for the per-app antivirus screen.
 */
public final class AntivirusPresenterHolder extends AsyncTask<Void, Void, ScanResult> {
    public static final Logger2 LOG = Logger2.forClass(AntivirusPresenterHolder.class);

    public final Context context;
    public final String packageName;
    public final SignatureStore signatureStore;
    public AntivirusScanCallback listener;

    public interface AntivirusScanCallback {
        void onScanStart();

        void onScanFinished(ScanResult result);
    }

    public AntivirusPresenterHolder(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        // Built here, on the main thread, because the scan pipeline keeps a handler of it.
        this.signatureStore = SignatureStore.getInstance(context);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    protected ScanResult doInBackground(Void... voids) {
        try {
            return signatureStore.scanner.scanApp(
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES));
        } catch (PackageManager.NameNotFoundException e) {
            LOG.warn("Package not installed: " + packageName);
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        signatureStore.engine.session.stop();
    }

    @Override
    protected void onPostExecute(ScanResult result) {
        if (listener != null) {
            listener.onScanFinished(result);
        }
    }
}
