/*
 * Maps permission-guide requests onto settings screens and guide dialogs, steered by the version
 * read from the ro.build.version.emui property. The constructor parses that property once into
 * emuiVersion, and that value then decides which pages open and which guide index is shown.
 * getSupportedTypes lists the request types, checkStatus reports their state, and handleRequest
 * dispatches each type, handing unknown ones to PermissionImpl. The boot-app manager path posts a
 * GuideDelayRunnable that shows its guide 500 ms later.
 */
package permissionguide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.w_2;
import androidx.media3.exoplayer.drm.q_2;

import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.request.AdPlacement;
import logging.Logger2;
import utils.SystemProperties;
import rom.ColorOsChecker;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import java.util.HashSet;

public final class HuaweiPermissionUtil extends PermissionImpl {
    public static final Logger2 LOG = new Logger2("HuaweiPermissionUtil");
    /**
     * Major version as a float, or -1 when the property is missing or cannot be parsed. It is set
     * once in the constructor and read by openProtectedAppsPage, handleRequest and
     * GuideDelayRunnable.
     */
    public final float emuiVersion;

    public HuaweiPermissionUtil() {
        ColorOsChecker colorOsChecker = ColorOsChecker.INSTANCE;
        String version = SystemProperties.get("ro.build.version.emui");
        float parsedVersion;
        if (version != null) {
            try {
                // The major version follows the '_' and ends at the first '.'
                int underscoreIndex = version.indexOf(95);
                // At least one character must follow the '_'. Example: "X_8.0.1" keeps "8.0.1",
                // and the dot at index 1 cuts it to "8", giving 8.0. "X_10" has no dot and gives
                // 10.0, while "X_.5" has its dot at index 0 and gives -1.
                if (underscoreIndex >= 0 && underscoreIndex <= version.length() - 2) {
                    underscoreIndex++;
                    String substring = version.substring(underscoreIndex);
                    int dotIndex = substring.indexOf(46);
                    if (dotIndex != 0) {
                        parsedVersion = Float.valueOf(dotIndex > 0 ? substring.substring(0, dotIndex) : substring);
                    } else {
                        parsedVersion = -1.0f;
                    }
                } else {
                    parsedVersion = -1.0f;
                }
            } catch (Exception e) {
                // A non-numeric major part makes Float.valueOf throw, which is logged and turned
                // into -1.
                LOG.d(null, e);
                parsedVersion = -1.0f;
            }
        } else {
            parsedVersion = -1.0f;
        }
        this.emuiVersion = parsedVersion;
    }

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        hashSet.add(1);
        hashSet.add(4);
        // Below API 26 types 2 and 3 are offered; from 26 on, type 12 takes their place.
        if (Build.VERSION.SDK_INT < 26) {
            hashSet.add(2);
            hashSet.add(3);
        } else {
            hashSet.add(12);
        }
        ActivityStarter.LOG.getClass();
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        // Type 15 is added only when ActivityStarter reports it available at call time, so the set
        // can differ between calls.
        if (ActivityStarter.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int checkStatus(int i, Context context) {
        // Overlay state is read live as 1 or 0. Types 4, 2, 3 and 12 return -1 without any query,
        // 5, 8, 9 and 15 defer to ActivityStarter, and any other type reports 1.
        if (i == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i == 4) {
            return -1;
        }
        if (i == 2) {
            return -1;
        }
        if (i == 3) {
            return -1;
        }
        if (i == 12) {
            return -1;
        }
        if (i == 5) {
            return ActivityStarter.getType5Status(context);
        }
        if (i == 8) {
            return ActivityStarter.getType8Status(context);
        }
        if (i == 9) {
            return ActivityStarter.getType9Status(context);
        }
        if (i == 15) {
            return ActivityStarter.getType15Status();
        }
        return 1;
    }

    @Override
    public final void handleRequest(Activity activity, AdPlacement adPlacement) {
        // Each branch runs its handler synchronously and returns. Types 1 and 13 cast the activity
        // to FragmentActivity, so for those types the caller must pass one or get a
        // ClassCastException.
        int type = adPlacement.type;
        if (type == 1) {
            new DispatchRunnable(this, (FragmentActivity) activity, 0).run();
            return;
        }
        if (type == 4) {
            new androidx.constraintlayout.motion.widget.a_2(22, this, activity).run();
            return;
        }
        if (type == 2) {
            new androidx.media3.exoplayer.video.f_2(13, this, activity).run();
            return;
        }
        if (type == 3) {
            // Type 3 is handled inline, the same way as GuideDelayRunnable action 0. At version 8
            // or above this shows guide 21 now, and the runnable posted by openBootAppManager
            // shows 20 half a second later.
            openProtectedAppsPage(activity);
            float version = this.emuiVersion;
            CommonGuideDialogActivity.launchWithIndex(version < 5.0f ? 16 : version >= 8.0f ? 21 : 17, activity);
            return;
        }
        if (type == 12) {
            new q_2(19, this, activity).run();
            return;
        }
        if (type == 5) {
            new w_2(19, this, activity).run();
            return;
        }
        if (type == 8) {
            new androidx.media3.common.util.d_2(19, this, activity).run();
        } else if (type == 13) {
            new DispatchRunnable(this, (FragmentActivity) activity, 1).run();
        } else {
            // Types not matched here fall back to PermissionImpl, including 9 and 15 from
            // getSupportedTypes.
            super.handleRequest(activity, adPlacement);
        }
    }

    public final void openProtectedAppsPage(Activity activity) {
        // From version 8 on, the boot-app manager replaces the protected-apps screen. Older
        // versions open the ProtectActivity component directly, and any start failure there is
        // only logged.
        if (this.emuiVersion >= 8.0f) {
            openBootAppManager(activity);
            return;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        try {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        } catch (Exception e) {
            LOG.d(null, e);
        }
    }

    public final void openBootAppManager(Activity activity) {
        String str = "huawei.intent.action.HSM_BOOTAPP_MANAGER";
        try {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, new Intent("huawei.intent.action.HSM_BOOTAPP_MANAGER"));
            // The delayed guide is posted only after the start succeeds. A missing activity throws
            // before the post, so no guide appears.
            new Handler(Looper.getMainLooper()).postDelayed(new GuideDelayRunnable(this, activity, 1), 500L);
        } catch (ActivityNotFoundException e) {
            LOG.d(str, e);
        }
    }

    /**
     * Logs a fixed line, skips a null intent, and otherwise starts it without handling exceptions
     * itself.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
