/*
 * Process-wide entry point to the permission layer: a lazily built singleton holds the
 * LabelProvider, and a static cache keeps the single PermissionImpl picked for the device's ROM.
 * labelProvider must be assigned before getLabelProvider is called, or that call throws.
 * getSystemImpl checks the brand and system properties in a fixed order and caches the first
 * match.
 */
package app.ads;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import permissionguide.DefaultPermissionImpl;
import permissionguide.HuaweiPermissionUtil;
import permissionguide.IqooPermissionHelper;
import permissionguide.MiuiPermissionUtil;
import permissionguide.OnePlusPermissionUtil;
import permissionguide.OppoPermissionUtil;
import permissionguide.SamsungPermissionImpl;
import rom.ColorOsChecker;
import rom.HuaweiChecker;
import romutil.VivoChecker;
import utils.SystemProperties;

public final class PermissionManager {
    public static PermissionManager sInstance;

    public LabelProvider labelProvider;

    public static PermissionImpl vendorImpl;

    public static PermissionManager getInstance() {
        // The null check is repeated inside the lock, so only the first caller that still finds it
        // null creates the instance.
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    @NonNull
    public final LabelProvider getLabelProvider() {
        // Fails fast with IllegalStateException instead of returning null.
        if (labelProvider == null) {
            throw new IllegalStateException("Call init first!");
        }
        return labelProvider;
    }

    // Picks the vendor-specific implementation once and caches it
    public static PermissionImpl getSystemImpl() {
        if (vendorImpl != null) return vendorImpl;
        PermissionImpl impl;
        // Checks run in order and the first hit wins, so a Samsung brand is chosen even when a
        // later ROM check would also match.
        if (Build.BRAND.toLowerCase().contains("samsung")) {
            impl = new SamsungPermissionImpl();
        } else if (SystemProperties.getProperty("ro.build.display.id").toLowerCase().contains("oneplus")) {
            impl = new OnePlusPermissionUtil();
        } else if (!TextUtils.isEmpty(SystemProperties.getProperty("ro.miui.ui.version.name"))) {
            impl = new MiuiPermissionUtil();
        } else if (ColorOsChecker.isColorOs()) {
            impl = new OppoPermissionUtil();
        } else if (VivoChecker.isVivo()) {
            impl = new IqooPermissionHelper();
        } else if (HuaweiChecker.isHuawei()) {
            impl = new HuaweiPermissionUtil();
        } else {
            // Fallback used when no vendor check matches.
            impl = new DefaultPermissionImpl();
        }
        return vendorImpl = impl;
    }
}
