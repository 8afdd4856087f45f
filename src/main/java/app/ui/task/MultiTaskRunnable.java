/*
 * Runnable whose taskType picks one of ten steps across the speed test, traffic, notification
 * cleaning, screenshot bin, widget and Wi-Fi security screens, with target cast to the class each
 * case expects. Cases 0 to 8 act directly on the owner's views, handler or widgets. The default
 * case gathers nearby or saved Wi-Fi networks that are not whitelisted and posts that list to the
 * presenter's handler. A taskType that does not match target's real class throws
 * ClassCastException.
 */
package app.ui.task;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.telsara.listeners.ActivityTaskRunnable;
import app.telsara.listeners.PermissionCheckRunnable;
import app.view2.ActionView;

import async.DispatchRunnable;

import wifirisk.ToolbarRecord;

import wifiscan.WifiSecurityScanCallback;

import telsara.TelsaRaManager;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import widgets.WidgetUpdater;
import widgets.WidgetState;

import wifimodel.WifiSecurityModel;

/**
 * 多功能 Runnable - 根据任务类型执行不同操作
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Owner that each case casts to its own type. For case 0 this is the progress timer, not the
     * presenter.
     */
    public final Object target;
    public final int taskType;

    public MultiTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Posted by SpeedTestProgressTimer on each tick to show the latest upload speed.
                NetworkSpeedTestPresenter speedPresenter = ((SpeedTestProgressTimer) target).presenter;
                ActionView speedView = (ActionView) speedPresenter.view;
                // A null view is skipped, so no update is made.
                if (speedView != null) {
                    speedView.setDuration(speedPresenter.speedTester.uploadSpeed);
                }
                break;
            case 1:
                ((NetworkTrafficMainActivity) target).appsRecyclerView.smoothScrollToPosition(0);
                break;
            case 2:
                TelsaRaGuideActivity guideActivity = (TelsaRaGuideActivity) target;
                // Fades in the guide view and slides it back to its resting position over 495 ms.
                guideActivity.guideAnimView.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(495)
                        .start();

                // The follow-up step is queued 165 ms in, while the 495 ms fade is still running.
                guideActivity.handler.postDelayed(
                        new androidx.core.widget.a_2(guideActivity, 22), 165);
                break;
            case 3:
                TelsaRaMainActivity notifActivity = (TelsaRaMainActivity) target;
                // Defers the activity task by 500 ms on the activity's own handler.
                notifActivity.handler.postDelayed(new ActivityTaskRunnable(notifActivity, 0), 500L);
                break;
            case 4:
                TelsaRaMainActivity checkActivity = ((PermissionCheckRunnable) target).activity;
                // The manager is enabled first, then the grant prompt is hidden and the clean
                // starts. The progress dialog is dismissed last.
                TelsaRaManager.getInstance(checkActivity).enableTelsaRa();
                checkActivity.grantUsageView.setVisibility(View.GONE);
                checkActivity.onCleanRequested();
                checkActivity.progressDialog.dismissSafely(checkActivity);
                break;
            case 5:
                ScreenshotRecycleBinActivity binActivity = (ScreenshotRecycleBinActivity) target;
                // Rebinds every item from 0 to the current count so all rows redraw, then
                // refreshes the buttons to match.
                binActivity.recycledAdapter.notifyItemRangeChanged(0, binActivity.recycledAdapter.getItemCount());
                binActivity.updateButtons();
                break;
            case 6:
                Context context = (Context) target;
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Each entry of the shared widget map goes to WidgetUpdater along with this
                // context's AppWidgetManager.
                WidgetState.widgetMap.forEach(new WidgetUpdater(manager, context));
                break;
            case 7:
                ((WidgetFunctionActivity) target).refreshWidgets();
                break;
            case 8:
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                activity.mainContainer.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.colorPrimary));
                activity.safeContainer.setVisibility(View.VISIBLE);

                activity.taskCompleteAnimView.setVisibility(View.VISIBLE);
                activity.taskCompleteAnimView.startArcAnimation();
                activity.taskCompleteAnimView
                        .setTaskCompleteAnimViewListener(new WifiSecurityScanCallback(activity));
                break;
            default:
                WifiSecurityWhiteListPresenter whitePresenter = (WifiSecurityWhiteListPresenter) target;
                WifiSecurityModel model = whitePresenter.model;

                // Keyed by SSID, so a name reported twice yields a single entry, with the later
                // record replacing the earlier one.
                Map<String, ToolbarRecord> wifiMap = new HashMap<>();
                List<ToolbarRecord> whiteRecords = model.dao.getAll();
                // Whitelisted SSIDs from the DAO. Only networks outside this set are listed.
                Set<String> whiteSSIDs = new HashSet<>();
                for (ToolbarRecord record : whiteRecords) {
                    whiteSSIDs.add(record.ssid);
                }

                WifiManager manager2 = (WifiManager) model.context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                // On Android 10 (Q) and above, nearby scan results are used. Below it, saved
                // configurations are read, but only if both location and Wi-Fi state permissions
                // are granted; otherwise the list stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    List<ScanResult> scanResults = manager2.getScanResults();
                    if (scanResults != null) {
                        for (ScanResult result : scanResults) {
                            // Quotes are stripped so names compare equal with the whitelist: a
                            // quoted "Home" becomes Home.
                            String ssid = result.SSID.replace("\"", "");
                            // Empty SSIDs are dropped in this branch.
                            if (!TextUtils.isEmpty(ssid) && !whiteSSIDs.contains(ssid)) {
                                wifiMap.put(ssid,
                                        new ToolbarRecord(false, ssid, 0L, false, null));
                            }
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(model.context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(model.context,
                        Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Wi-Fi 关闭时可能返回 null
                    List<WifiConfiguration> configs = manager2.getConfiguredNetworks();
                    // A null list leaves the map empty, and an empty list is still posted.
                    if (configs != null) {
                        for (WifiConfiguration config : configs) {
                            // Uses the same quote stripping as the scan branch, but no empty-name
                            // check is made here.
                            String ssid = config.SSID.replace("\"", "");
                            if (!whiteSSIDs.contains(ssid)) {
                                wifiMap.put(ssid,
                                        new ToolbarRecord(false, ssid, 0L, false, null));
                            }
                        }
                    }
                }

                // Every record is built with only the SSID set, plus false flags, 0L and null, so
                // nothing from the whitelist carries over.
                List<ToolbarRecord> allWifi = new ArrayList<>(wifiMap.values());
                // The result is handed over through the presenter's handler, so the receiving step
                // runs on that handler's thread.
                whitePresenter.handler.post(new DispatchRunnable(5, whitePresenter, allWifi));
                break;
        }
    }
}
