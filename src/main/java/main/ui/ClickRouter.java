/*
 * One click listener shared by two screens, with kind choosing the branch. With kind 0 the target
 * is the exit reminder dialog fragment and position is a feature id: the click dismisses the
 * dialog, opens the matching feature screen and records an analytics event with the feature's
 * name. Any other kind treats the target as the permission manager's tab adapter and position as a
 * page index. target is cast according to kind, so a mismatched pair throws ClassCastException.
 */
package main.ui;

import util.LogUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import app.jump.FeatureNames;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.permissionmanager.ui.activity.PermissionTabAdapter;
import ora.lib.jalrivia.ui.activity.JalriViaWelcomeActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.AnalyticsManager;

public final class ClickRouter implements View.OnClickListener {
    /**
     * 0 selects the exit reminder branch; every other value selects the tab branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Feature id when kind is 0, page index otherwise.
     */
    public final int position;

    public ClickRouter(Object obj, int position, int kind) {
        this.kind = kind;
        this.target = obj;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind 0: feature tile of the exit reminder dialog; otherwise: permission manager tab
        switch (kind) {
            default:
                PermissionTabAdapter adapter = (PermissionTabAdapter) target;
                PermissionManagerMainActivity context = adapter.hostActivity;
                int i2 = position;
                // Switches only when the tapped tab is not already shown, so re-tapping the
                // current tab does nothing.
                if (context.viewPager.getCurrentItem() != i2) {
                    context.viewPager.setCurrentItem(i2);
                }
                break;
            case 0:
                MainActivity2.ExitReminderDialogFragment fragment = (MainActivity2.ExitReminderDialogFragment) target;
                int initial = MainActivity2.ExitReminderDialogFragment.initialValue;
                MainActivity2 mainActivity = (MainActivity2) fragment.getActivity();
                // A fragment no longer attached to an activity returns null here, and then nothing
                // happens: no dismiss, no navigation, no event.
                if (mainActivity != null) {
                    fragment.dismissSafely(mainActivity);
                    FeatureNames.getInstance().getClass();
                    // Only ids 3, 4, 6, 7, 9, 10, 11 and 12 open a screen. For example, 5 or 8
                    // just dismiss the dialog and still log the event.
                    switch (position) {
                        case 3:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) PrepareScanJunkActivity.class));
                            break;
                        case 4:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) PrepareScanVirusActivity.class));
                            break;
                        case 6:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) WifiSecurityMainActivity.class));
                            break;
                        case 7:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) NetworkTrafficMainActivity.class));
                            break;
                        case 9:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) BatteryInfoMainActivity.class));
                            break;
                        case 10:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) RecentAppMainActivity.class));
                            break;
                        case 11:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) JalriViaWelcomeActivity.class));
                            break;
                        case 12:
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, new Intent(mainActivity, (Class<?>) VideoListActivity.class));
                            break;
                        default:
                            break;
                    }
                    FeatureNames.getInstance().getClass();
                    // The event label comes from the same position, so an event is recorded for
                    // every id, including those that opened nothing.
                    String featureName = FeatureNames.featureName(position);
                    LogUtils.trackEvent("exit_reminder_type", featureName, AnalyticsManager.getInstance(), "CLK_ExitReminderTry");
                }
                break;
        }
    }

    /**
     * Logs the call and then starts the activity; a null intent is ignored instead of being passed
     * to startActivity.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
