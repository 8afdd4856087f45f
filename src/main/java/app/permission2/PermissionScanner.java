/*
 * Lists installed user apps with the sensitive permission categories they request, and is meant to
 * run on a worker thread. getSensitiveApps asks the package manager for every package with its
 * permissions. It skips system apps, updated system apps and this app's own package. Each
 * remaining app's requested permissions become a bit mask and count from PermissionGroups.GROUPS,
 * and the results are then sorted.
 */
package app.permission2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.WorkerThread;

import logging.Logger2;

import permissionmodel.AppScanResult;
import scan.PermissionCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionScanner {

    public static final Logger2 LOG = Logger2.create(PermissionScanner.class);
    public static volatile PermissionScanner instance = null;
    public final Context context;

    public PermissionScanner(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy singleton on the volatile field; the context passed on the first call is
     * the one kept.
     */
    public static PermissionScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionScanner.class) {
                if (instance == null) {
                    instance = new PermissionScanner(context);
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final ArrayList<AppScanResult> getSensitiveApps() {
        ArrayList<AppScanResult> scanResults = new ArrayList<>();
        Context context = this.context;
        PackageManager pm = null;
        if (context != null) {
            pm = context.getPackageManager();
        }
        if (pm == null) {
            // Returns null rather than an empty list when no package manager is available.
            return null;
        }
        int flag = PackageManager.GET_PERMISSIONS;
        final List<PackageInfo> packageInfoList = pm.getInstalledPackages(flag);

        int systemAppFlag = ApplicationInfo.FLAG_SYSTEM;
        int updatedSystemAppFlag = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        String myPackageName = context.getPackageName();
        for (PackageInfo packageInfo : packageInfoList) {
            if ((packageInfo.applicationInfo.flags & systemAppFlag) != 0) {
                continue;
            }
            if ((packageInfo.applicationInfo.flags & updatedSystemAppFlag) != 0) {
                continue;
            }
            if (myPackageName.equalsIgnoreCase(packageInfo.packageName)) {
                continue;
            }
            String[] permissions = packageInfo.requestedPermissions;
            // Apps that request no permissions are left out entirely. Apps whose permissions match
            // no group are still listed, with a zero mask.
            if (null == permissions) {
                continue;
            }
            String packageName = packageInfo.packageName;
            String label = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            AppScanResult scanResult = new AppScanResult(label, packageName);
            // For example, an app requesting CAMERA and ACCESS_FINE_LOCATION gets flags (1 << 3) |
            // (1 << 5) = 40 and a count of 2; permissions outside GROUPS add nothing.
            for (String permission : permissions) {
                for (PermissionCategory category : PermissionGroups.GROUPS) {
                    if (category.permissions.contains(permission)) {
                        scanResult.permissionFlags |= 1 << category.bit;
                        scanResult.permissionCount++;
                    }
                }
            }
            scanResults.add(scanResult);
        }

        Collections.sort(scanResults, new com.applovin.exoplayer2.g.f.e_2(4));
        return scanResults;
    }
}
