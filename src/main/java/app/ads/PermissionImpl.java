/*
 * Base for per-vendor permission handling: subclasses report which permission types they support
 * and the status of each. This class builds AdPlacement requests and routes a request's typeId to
 * a system settings screen. createRequest binds each new request to this implementation through
 * its k0_2 callback, and handleRequest later reads the same typeId to choose the screen.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.media3.exoplayer.analytics.k0_2;

import logging.Logger2;
import app.request.AdPlacement;
import text.StringFormatter;

import java.util.HashSet;

public abstract class PermissionImpl {
    public static final Logger2 LOG = new Logger2("PermissionUtil");

    public final AdPlacement createRequest(int type) {
        final AdPlacement request = new AdPlacement(this, type);
        request.callback =
                new k0_2(
                        12, 
                        this,
                        request);
        return request;
    }

    public abstract HashSet getSupportedTypes();

    /**
     * Types 1, 5, 8, 9 and 15 each launch one screen; any other typeId is only logged, so a new
     * type needs its own branch here.
     */
    public void handleRequest(Activity activity, AdPlacement request) {
        int typeId = request.typeId;
        if (typeId == 1) {
            ActivityStarter.openOverlayPermission(activity, true);
        } else if (typeId == 5) {
            new androidx.core.app.a_2(activity, 1).run();
        } else if (typeId == 8) {
            ActivityStarter.openAutoStart(activity, 0, true);
        } else if (typeId == 9) {
            ActivityStarter.openBatteryOptimization(activity);
        } else if (typeId == 15) {
            ActivityStarter.openAppDetails(activity, 0, true);
        } else {
            String message = StringFormatter.concat("Unexpected permission type, typeId: ", typeId);
            LOG.e(message, null);
        }
    }

    public abstract int checkStatus(int type, Context context);

    public int  getOverlayWindowType() {
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // earlier releases use TYPE_SYSTEM_ERROR.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
    }
}
