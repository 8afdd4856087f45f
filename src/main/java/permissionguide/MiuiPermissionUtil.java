/*
 * Serves permission-guide requests by opening permission, autostart, overlay, notification and
 * accessibility screens and showing guide dialogs over them. getSupportedTypes advertises the
 * request types and checkStatus reports their state. handleRequest dispatches each type either to
 * a runnable that is run at once or to the static helpers here, and passes unmatched types to
 * PermissionImpl. PermissionSettingsRunnable also calls openPermissionEditor, as its fallback when
 * the overlay settings page cannot be opened.
 */
package permissionguide;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.core.AdUnlockHelper;
import app.ads.ActivityStarter;
import app.ads.PermissionImpl;
import app.ads.PermissionManager;
import app.callback2.MultiActionRunnable;
import app.request.AdPlacement;
import logging.Logger2;
import utils.SystemProperties;
import rom.RomInfoProvider;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import java.util.HashSet;

import phone.master.clean.battery.antivirus.ora.R;

public final class MiuiPermissionUtil extends PermissionImpl {
    public static final Logger2 LOG = Logger2.forClass(MiuiPermissionUtil.class);

    /**
     * The ui version name chooses the editor screen: "v6" or "v7", in any case, open
     * AppPermissionsEditorActivity, and every other value, including null, opens
     * PermissionsEditorActivity. Both pass this app's package under extra_pkgname. The caller's
     * guide index i goes to a MultiActionRunnable posted 200 ms after a successful start. If the
     * start throws, the failure is logged and nothing is posted. Callers here pass 32 and 38.
     */
    public static void openPermissionEditor(Activity activity, int i) {
        RomInfoProvider romInfoProvider = RomInfoProvider.INSTANCE;
        Intent intent;
        if ("v6".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name")) || "v7".equalsIgnoreCase(SystemProperties.get("ro.miui.ui.version.name"))) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        } else {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
        }
        try {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            new Handler(Looper.getMainLooper()).postDelayed(new MultiActionRunnable(activity, i, 2), 200L);
        } catch (Exception e) {
            LOG.d(null, e);
        }
    }

    /**
     * Opens the system Settings activity with fragment extras that ask it to show the
     * accessibility-service toggle page directly, with no headers. The second
     * :android:show_fragment_args put replaces the earlier int 0, because Intent extras are keyed
     * by name. The label provider must be an AdUnlockHelper.PermissionSlide, or the title cast
     * throws. The start is not wrapped in a try, so a failure propagates and the guide dialog is
     * not shown.
     */
    public static void openAccessibilitySettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        String packageName = activity.getPackageName();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.putExtra(":android:show_fragment_short_title", 0);
        intent.putExtra(":android:show_fragment_args", 0);
        intent.putExtra(":android:show_fragment_title", 0);
        intent.putExtra(":android:no_headers", true);
        intent.putExtra("setting:ui_options", 1);
        Bundle bundle = new Bundle();
        PermissionManager permissionManager = PermissionManager.getInstance();
        permissionManager.getLabelProvider().getClass();
        bundle.putString("summary", null);
        PermissionManager permissionManager2 = PermissionManager.getInstance();
        bundle.putString("title", ((AdUnlockHelper.PermissionSlide) permissionManager2.getLabelProvider()).getTitle());
        PermissionManager permissionManager3 = PermissionManager.getInstance();
        permissionManager3.getLabelProvider().getClass();
        bundle.putString("preference_key", packageName + "/null");
        bundle.putParcelable("component_name", new ComponentName(packageName, null));
        bundle.putBoolean("checked", false);
        intent.putExtra(":android:show_fragment", "com.android.settings.accessibility.ToggleAccessibilityServicePreferenceFragment");
        intent.putExtra(":android:show_fragment_args", bundle);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        CommonAnimGuideEnableDialogActivity.launch(activity, false, activity.getString(R.string.dialog_msg_single_option_enable), activity.getString(R.string.text_open_service));
    }

    @Override
    public final HashSet getSupportedTypes() {
        HashSet hashSet = new HashSet();
        // The set does not depend on API level; only type 15 varies, following
        // ActivityStarter.isType15Available().
        hashSet.add(10);
        hashSet.add(4);
        hashSet.add(2);
        hashSet.add(6);
        hashSet.add(1);
        hashSet.add(11);
        ActivityStarter.LOG.getClass();
        hashSet.add(8);
        hashSet.add(5);
        hashSet.add(9);
        hashSet.add(13);
        hashSet.add(3);
        hashSet.add(14);
        if (ActivityStarter.isType15Available()) {
            hashSet.add(15);
        }
        return hashSet;
    }

    @Override
    public final int checkStatus(int i, Context context) {
        if (i == 1) {
            return Settings.canDrawOverlays(context) ? 1 : 0;
        }
        if (i == 8) {
            return ActivityStarter.getType8Status(context);
        }
        if (i == 9) {
            return ActivityStarter.getType9Status(context);
        }
        if (i == 5) {
            return ActivityStarter.getType5Status(context);
        }
        if (i == 10) {
            // Type 10 is queried through AppOpsManager with a fixed op code, this app's uid and
            // its package name.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            int allowed = 1;
            if (appOpsManager == null) {
                return -1;
            }
            try {
                // checkOpNoThrow is reached through reflection
                Integer num = (Integer) appOpsManager.getClass().getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, 10021, Integer.valueOf(android.os.Process.myUid()), context.getPackageName());
                if (num == null || num.intValue() != 0) {
                    allowed = 0;
                }
                return allowed;
            } catch (Exception e) {
                LOG.d(null, e);
                return -1;
            }
        }
        if (i == 15) {
            return ActivityStarter.getType15Status();
        }
        // Supported types not matched above, such as 2, 3, 4, 6, 11, 13 and 14, report -1 here,
        // where the other guide classes report 1.
        return -1;
    }

    @Override
    public final void handleRequest(Activity activity, AdPlacement adPlacement) {
        // Handlers run synchronously on the calling thread. Types 1, 2, 3, 4, 13 and 14 cast the
        // activity to FragmentActivity, so for those types it must be one.
        int type = adPlacement.type;
        if (type == 1) {
            new PermissionSettingsRunnable(this, (FragmentActivity) activity, 0).run();
            return;
        }
        if (type == 4) {
            new AntiKilledGuideRunnable(this, (FragmentActivity) activity, 0).run();
            return;
        }
        if (type == 2) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            try {
                // Starts the autostart action and posts a follow-up runnable 200 ms later only if
                // that start succeeds. An ActivityNotFoundException is logged and ends the
                // request.
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(fragmentActivity, new Intent("miui.intent.action.OP_AUTO_START"));
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.core.app.a_2(fragmentActivity, 3), 200L);
                return;
            } catch (ActivityNotFoundException e) {
                LOG.d(null, e);
                return;
            }
        }
        if (type == 6) {
            new androidx.browser.trusted.i_2(21, this, activity).run();
            return;
        }
        if (type == 9) {
            new androidx.constraintlayout.motion.widget.a_2(23, this, activity).run();
            return;
        }
        if (type == 10) {
            new androidx.media3.exoplayer.video.f_2(14, this, activity).run();
            return;
        }
        if (type == 11) {
            new androidx.core.content.res.a_2(15, this, activity).run();
            return;
        }
        if (type == 13) {
            new PermissionSettingsRunnable(this, (FragmentActivity) activity, 1).run();
            return;
        }
        if (type == 3) {
            new AntiKilledGuideRunnable(this, (FragmentActivity) activity, 1).run();
        } else if (type == 14) {
            // Type 14 goes straight to the permission editor with guide index 38.
            openPermissionEditor((FragmentActivity) activity, 38);
        } else {
            // Types 5, 8 and 15 are advertised but not matched here, so they reach PermissionImpl.
            super.handleRequest(activity, adPlacement);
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
