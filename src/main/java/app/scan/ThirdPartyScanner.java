package app.scan;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import antivirusengine.AntivirusEngine;

import model.AppFingerprint;

import ora.lib.common.avengine.model.ScanResult;

/**
 * The last step of the app scan: the apps no cache and no server answered are matched by the
 * local antivirus engine. Its progress runs from 40 to 100.
 */
public final class ThirdPartyScanner {
    public final Context context;
    public final AntivirusEngine engine;

    public ThirdPartyScanner(Context context) {
        this.context = context.getApplicationContext();
        this.engine = AntivirusEngine.getInstance(context);
    }

    public List<ScanResult> scan(List<AppFingerprint> fingerprints, ScanCallback callback) {
        List<ScanResult> results = new ArrayList<>();
        int total = fingerprints.size();
        for (int i = 0; i < total; i++) {
            if (callback.isCanceled() || engine.session.isStopped()) {
                break;
            }
            AppFingerprint fingerprint = fingerprints.get(i);
            if (fingerprint == null) {
                continue;
            }
            ScanResult result = engine.scanApp(fingerprint.packageName, fingerprint.md5, fingerprint.path, fingerprint.signature);
            results.add(result);
            callback.onProgress(result, 40 + (i + 1) * 60 / total);
        }
        return results;
    }
}
