package virusscan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import app.notification.reminder.SuspiciousAppReminder;
import app.virusscan.SignatureStore;

import logging.Logger2;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.common.avengine.model.ScanResult;

/**
 * Realtime protection: scans an app right after it was installed or updated. A detection opens
 * RealtimeVirusDetectedActivity; a clean app gets the "new app installed" reminder when the
 * install listeners asked for it.
 */
public final class RemoteVirusScanner {
    public static final Logger2 LOG = Logger2.forClass(RemoteVirusScanner.class);

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemoteVirusScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static boolean isRealtimeMonitorEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        return preferences == null || preferences.getBoolean("is_realtime_monitor_enabled", true);
    }

    /**
     * Must be called on the main thread; the scan itself runs on its own thread.
     */
    public void onAppInstalled(final String packageName, final boolean remind) {
        if (!isRealtimeMonitorEnabled(context)) {
            if (remind) {
                new SuspiciousAppReminder(context, packageName).remindIfNeeded();
            }
            return;
        }
        final SignatureStore store = SignatureStore.getInstance(context);
        new Thread(() -> {
            ScanResult result = null;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                result = store.scanner.scanApp(packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                LOG.warn("Installed package not found: " + packageName);
            }
            final ScanResult scanResult = result;
            mainHandler.post(() -> onScanned(packageName, scanResult, remind));
        }).start();
    }

    private void onScanned(String packageName, ScanResult result, boolean remind) {
        if (result != null && result.type == ScanResult.TYPE_THREAT && result.score > 6) {
            LOG.info("Realtime scan found " + result.virusName + " in " + packageName);
            Intent intent = new Intent(context, RealtimeVirusDetectedActivity.class);
            intent.putExtra("realtime_scan_result", result);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (remind) {
            new SuspiciousAppReminder(context, packageName).remindIfNeeded();
        }
    }
}
