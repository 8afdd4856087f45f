package app.virusscan;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

import app.common.TaskPool;
import app.scan.ScanCallback;

import model.AppFingerprint;

import ora.lib.common.avengine.model.ScanResult;

/**
 * Fingerprints every app to scan. An app whose APK MD5 is in the result cache is answered from
 * it; the others are left for the cloud and the local engine. Progress of this step runs up to 40.
 */
public final class FingerprintBatch implements TaskPool.Batch<AppFingerprint> {
    public final int totalCount;
    public final List<PackageInfo> packageInfos;
    public final Map<String, ScanResult> scanResultMap;
    public final List<AppFingerprint> itemsNeedScanFromCloud;
    public final Map<String, AppFingerprint> fpMap;
    public final ScanCallback callback;
    public final int[] localResultCount;
    public final List<ScanResult> allAppResults;
    private int doneCount;

    public FingerprintBatch(int totalCount, List<PackageInfo> packageInfos, Map<String, ScanResult> scanResultMap,
                            List<AppFingerprint> itemsNeedScanFromCloud, Map<String, AppFingerprint> fpMap,
                            ScanCallback callback, int[] localResultCount, List<ScanResult> allAppResults) {
        this.totalCount = totalCount;
        this.packageInfos = packageInfos;
        this.scanResultMap = scanResultMap;
        this.itemsNeedScanFromCloud = itemsNeedScanFromCloud;
        this.fpMap = fpMap;
        this.callback = callback;
        this.localResultCount = localResultCount;
        this.allAppResults = allAppResults;
    }

    @Override
    public int size() {
        return packageInfos.size();
    }

    @Override
    public TaskPool.Task<AppFingerprint> createTask(int index) {
        return new VirusScanner.PackageFingerprintTask(packageInfos.get(index));
    }

    @Override
    public synchronized void onResult(int index, AppFingerprint fingerprint) {
        doneCount++;
        int progress = doneCount * 40 / Math.max(1, totalCount);
        if (fingerprint == null) {
            callback.onProgress(null, progress);
            return;
        }
        fpMap.put(fingerprint.md5, fingerprint);
        ScanResult cached = scanResultMap.get(fingerprint.md5);
        if (cached != null && fingerprint.packageName.equals(cached.packageName)) {
            allAppResults.add(cached);
            localResultCount[0]++;
            callback.onProgress(cached, progress);
        } else {
            itemsNeedScanFromCloud.add(fingerprint);
            callback.onProgress(null, progress);
        }
    }
}
