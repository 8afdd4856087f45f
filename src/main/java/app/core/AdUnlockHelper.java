/*
 * Keeps lazily created ad placements and checks whether each may be shown, builds the permission
 * slide from application resources, checks two special permissions, schedules a delayed task and
 * reports permission grant results to analytics. The four placement fields are shared static
 * state: each starts null and is filled by its own readiness check on first call, then reused by
 * later calls. Every readiness check applies the same rule to the placement's ready state. The
 * permission checks only read system state, and the analytics method only sends events.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.R;

import java.util.HashMap;

import analytics.AnalyticsManager;
import app.ads.ActivityStarter;
import app.ads.PermissionManager;
import appcore.AppContextHolder;
import app.request.AdPlacement;
import slides.BaseSlide;

public final class AdUnlockHelper {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    /**
     * Null until isPlacement15Ready first runs; the other placement fields follow the same rule
     * with their own request ids.
     */
    public static AdPlacement adPlacement15;

    public static AdPlacement adPlacement8;

    public static AdPlacement adPlacement5;

    public static AdPlacement adPlacement1;

    /**
     * Slide type 7 whose title, icon and background all come from the application context captured
     * at construction.
     */
    public static final class PermissionSlide extends BaseSlide {
        public final Context appContext;

        public PermissionSlide(Context context) {
            super(7);
            // Holding the application context rather than the one passed in means a slide kept
            // alive longer than an activity does not keep that activity reachable.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public final String getTitle() {
            return appContext.getString(R.string.app_name);
        }

        public final Drawable getIconDrawable() {
            return AppCompatResources.getDrawable(appContext,
                    phone.master.clean.battery.antivirus.ora.R.drawable.img_vector_fc_main_screen);
        }

        @ColorInt
        public final int getBackgroundColor() {
            return ContextCompat.getColor(appContext,
                    phone.master.clean.battery.antivirus.ora.R.color.permission_slides_background);
        }

    }

    /**
     * A state of 1 means ready; -1 defers to isReadyByDefault; any other value gives false without
     * asking the default, e.g. state 0 returns false.
     */
    public static boolean isPlacement15Ready(Context context) {
        if (adPlacement15 == null) {
            adPlacement15 = PermissionManager.getSystemImpl().createRequest(15);
        }
        int readyState = adPlacement15.getReadyState(context);
        return readyState == 1 || (readyState == -1 && adPlacement15.isReadyByDefault(context));
    }
    public static boolean isPlacement5Ready(Context context) {
        if (adPlacement5 == null) {
            adPlacement5 = PermissionManager.getSystemImpl().createRequest(5);
        }
        int readyState = adPlacement5.getReadyState(context);
        return readyState == 1 || (readyState == -1 && adPlacement5.isReadyByDefault(context));
    }


    public static boolean isPlacement1Ready(Context context) {
        if (adPlacement1 == null) {
            adPlacement1 = PermissionManager.getSystemImpl().createRequest(1);
        }
        int readyState = adPlacement1.getReadyState(context);
        return readyState == 1 || (readyState == -1 && adPlacement1.isReadyByDefault(context));
    }

    public static boolean isPlacement8Ready(Context context) {
        if (adPlacement8 == null) {
            adPlacement8 = PermissionManager.getSystemImpl().createRequest(8);
        }
        int readyState = adPlacement8.getReadyState(context);
        return readyState == 1 || (readyState == -1 && adPlacement8.isReadyByDefault(context));
    }

    /**
     * True when the app may read the usage stats (usage access).
     */
    public static boolean hasUsageAccess(Context context) {
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // With no AppOpsManager available the answer is treated as not granted.
        if (appOps == null) {
            return false;
        }
        // checkOpNoThrow reports the mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT or MODE_IGNORED both yield false.
        int mode = appOps.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == android.app.AppOpsManager.MODE_ALLOWED;
    }

    /**
     * True when the app may draw over other apps.
     */
    public static boolean canDrawOverlays(Context context) {
        return android.provider.Settings.canDrawOverlays(context);
    }

    /**
     * Calls ActivityStarter.start, then d_2.b().f(), then posts an i_2 built from a g_2(22) and
     * the string "Usage" to the shared handler, to run after 60000 ms, that is one minute.
     */
    public static void showAdAfterDelay(FragmentActivity activity) {
        ActivityStarter.start(activity, 0, true);
        com.velvotra.core.d_2.b().f();
        androidx.constraintlayout.core.state.g_2 dispatcher = new androidx.constraintlayout.core.state.g_2(22);
        androidx.browser.trusted.i_2 runnable = new androidx.browser.trusted.i_2(28, dispatcher, "Usage");
        AppContextHolder.handler.postDelayed(runnable, 60000);
    }

    /**
     * Always sends PermissionGrant mapping the permission name to "true" or "false"; a failed
     * grant also sends PermissionGrantFailDevice mapping it to manufacturer and SDK level, e.g.
     * "acme_33" for SDK 33.
     */
    public static void trackPermissionGrant(String permissionName, boolean statusAfterRequest) {
        AnalyticsManager.getInstance().sendEvent(
                "PermissionGrant",
                new HashMap<String, String>() {{
                    put(permissionName, String.valueOf(statusAfterRequest));
                }}
        );
        if (!statusAfterRequest) {
            AnalyticsManager.getInstance().sendEvent(
                    "PermissionGrantFailDevice",
                    new HashMap<String, String>() {{
                        put(permissionName, Build.MANUFACTURER + "_" + Build.VERSION.SDK_INT);
                    }}
            );
        }
    }

    /**
     * Single-method callback that reports whether an option is on.
     */
    public interface ColorCheck {
        boolean isEnabled();
    }
}
