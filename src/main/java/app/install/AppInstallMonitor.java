package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import antivirus.InstallScanListener;

import app.selmemex.data.GameAppInstallListener;

import virusscan.RemoteVirusScanner;

/**
 * Watches package installs, updates and removals and tells the app's install listeners. A new or
 * updated app also goes to the realtime virus scan, which reminds the user of the app when a
 * listener asks for it.
 */
public final class AppInstallMonitor extends BroadcastReceiver {
    public static volatile AppInstallMonitor instance;

    public interface Listener {
        /**
         * @return true to have the user reminded of the new app
         */
        boolean onAppInstalled(Context context, String packageName);

        boolean onAppReplaced(Context context, String packageName);

        boolean onAppRemoved(Context context, String packageName, boolean replacing);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public AppInstallMonitor() {
        listeners.add(new InstallScanListener());
        listeners.add(new GameAppInstallListener());
    }

    public static AppInstallMonitor getInstance() {
        if (instance == null) {
            synchronized (AppInstallMonitor.class) {
                if (instance == null) {
                    instance = new AppInstallMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the monitor for package broadcasts; called once when the app starts.
     */
    public static void start(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(getInstance(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String action = intent.getAction();
        if (data == null || action == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        boolean remind = false;
        boolean scan = false;
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (replacing) {
                    // The update arrives again as ACTION_PACKAGE_REPLACED.
                    return;
                }
                for (Listener listener : listeners) {
                    remind |= listener.onAppInstalled(context, packageName);
                }
                scan = true;
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                for (Listener listener : listeners) {
                    remind |= listener.onAppReplaced(context, packageName);
                }
                scan = true;
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                for (Listener listener : listeners) {
                    listener.onAppRemoved(context, packageName, replacing);
                }
                break;
            default:
                break;
        }
        if (scan && !context.getPackageName().equals(packageName)) {
            new RemoteVirusScanner(context).onAppInstalled(packageName, remind);
        }
    }
}
