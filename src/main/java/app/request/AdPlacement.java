package app.request;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.ads.PermissionImpl;

/**
 * A request for one system permission of the permission guide (1 overlay, 5 usage access, 8 auto start,
 * 9 battery optimization, 15 app details ...), handled by the vendor's PermissionImpl. type and typeId are the
 * same id.
 */
public final class AdPlacement {
    public final PermissionImpl impl;
    public final int type;
    public final int typeId;
    /** Completion hook set by PermissionImpl.createRequest. */
    public Object callback;

    public AdPlacement(@NonNull PermissionImpl impl, int type) {
        this.impl = impl;
        this.type = type;
        this.typeId = type;
    }

    /** 1 granted, 0 not granted, -1 unknown (the vendor gives no way to read it). */
    public int getReadyState(@NonNull Context context) {
        return impl.checkStatus(type, context);
    }

    /** When the state is unknown: whether Android itself reports the permission as granted. */
    public boolean isReadyByDefault(@NonNull Context context) {
        if (type == 1) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        if (type == 9) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || (powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName()));
        }
        return false;
    }

    /** Opens the screen where the user grants it. */
    public void show(@NonNull Activity activity) {
        impl.handleRequest(activity, this);
    }
}
