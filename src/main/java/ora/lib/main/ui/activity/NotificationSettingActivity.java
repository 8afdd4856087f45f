/*
 * Builds a notification settings screen from three lists: a single toolbar entry, an alerts list
 * of three toggles and a feature-reminder list of five toggles. Each toggle is created with its
 * stored state and an integer item id. All eight toggles share one listener, which maps the id to
 * a key in the "notification_reminder" preferences file, writes the new state and logs an
 * analytics event. The toolbar entry's on/off label is filled in onStart rather than onCreate, so
 * it is recomputed every time the screen becomes visible again.
 */
package ora.lib.main.ui.activity;

import app.notification.AppPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.common.y_2;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsManager;

import app.clicklistener.ActivityClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import config.RemoteConfig;

public class NotificationSettingActivity extends BaseFinishActivity<BasePresenter2> {

    /**
     * The listener tells the toggles apart only by the integer id each was built with. An id
     * passed to a constructor in onCreate therefore needs a matching case here; otherwise the
     * change is logged as "Unknown Type" and not stored.
     */
    public final com.welvelix.common.ui.thinklist.a_2.c_2 toggleListener = new com.welvelix.common.ui.thinklist.a_2.c_2() {
        @Override
        public boolean a(int itemId, boolean isOn) {
            // Returns true for every id and state, with no check of its own.
            return true;
        }

        // For a known id, writes isOn under that id's key with apply, which queues the disk write
        // without blocking the caller, then logs the change. For example, turning off item 104
        // stores remind_battery_info_enabled=false and logs notification_toggle with toggle=off
        // and notification_type=Battery Info.
        @Override
        public void b(int itemId, boolean isOn) {
            String systemName;
            Context context = NotificationSettingActivity.this;
            switch (itemId) {

                case 101:
                    systemName = "App Install";
                    SharedPreferences sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    // The null check covers only the editor; when it is null the change is
                    // skipped, but the analytics event below is still sent.
                    final SharedPreferences.Editor edit  = (sp == null)? null: sp.edit();
                    if (edit!= null) {
                        edit.putBoolean("remind_app_install_enabled", isOn);
                        edit.apply();
                    }
                    break;
                case 102:
                    systemName = "App Uninstall";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit2  = (sp == null)? null: sp.edit();
                    if (edit2!= null) {
                        edit2.putBoolean("remind_app_uninstall_enabled", isOn);
                        edit2.apply();
                    }
                    break;
                case 103:
                    systemName = "Wifi Security";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit3 = (sp == null)? null: sp.edit();
                    if (edit3 != null) {
                        edit3.putBoolean("remind_wifi_security_scan_enabled", isOn);
                        edit3.apply();
                    }
                    break;
                case 104:
                    systemName = "Battery Info";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit4 = (sp == null)? null: sp.edit();
                    if (edit4 != null) {
                        edit4.putBoolean("remind_battery_info_enabled", isOn);
                        edit4.apply();
                    }
                    break;

                // The starting state for id 110 comes from AppPrefs.isMireRiaReminderEnabled
                // rather than a direct key read, so this key and that helper must stay in step.
                case 110:
                    systemName = "Junk Clean";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit5 = (sp == null)? null: sp.edit();
                    if (edit5 != null) {
                        edit5.putBoolean("remind_junk_clean_enabled", isOn);
                        edit5.apply();
                    }
                    break;
                case 111:
                    systemName = "Network Traffic";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit6 = (sp == null)? null: sp.edit();
                    if (edit6 != null) {
                        edit6.putBoolean("remind_network_traffic_enabled", isOn);
                        edit6.apply();
                    }
                    break;
                case 112:
                    systemName = "Recent Apps";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit7 = (sp == null)? null: sp.edit();
                    if (edit7 != null) {
                        edit7.putBoolean("remind_recent_apps_enabled", isOn);
                        edit7.apply();
                    }
                    break;
                case 113:
                    systemName = "Media Compress";
                    sp = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit8 = (sp == null)? null: sp.edit();
                    if (edit8 != null) {
                        edit8.putBoolean("remind_media_compress_enabled", isOn);
                        edit8.apply();
                    }
                    break;
                // Any id not handled above lands here; no preference is written, yet the event is
                // still logged with this label.
                default:
                    systemName = "Unknown Type";
                    break;
            }

            final AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap<String, String> params = new HashMap<>();
            // The event always carries both keys: the toggle value is the string on or off, and
            // the type label comes from the switch above.
            params.put("toggle", (isOn) ?"on" : "off");
            params.put("notification_type", systemName);
            analyticsManager.logEvent("notification_toggle", params);
        }
    };
    /**
     * Click handler for the toolbar entry, attached to item 99 in onCreate.
     */
    public final y_2 itemClickListener = new y_2(this, 12);

    /**
     * Kept as a field because onStart looks up item 99 in it; it is assigned in onCreate, which
     * Android runs before onStart.
     */
    public ThinkItemAdapter toolbarAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBuilder = titleBar.getConfigure();

        titleBuilder.e(R.string.title_notification_setting);
        titleBuilder.g(new ActivityClickListener(this, 25));
        titleBar.z = 0.0F;
        titleBuilder.a();

        // Toolbar section holds one item with id 99, whose value text is left unset here and
        // supplied in onStart.
        List<ThinkItem> toolbarItems = new ArrayList<>();
        ResetThinkItem toolbarItem = new ResetThinkItem(this, 99, getString(R.string.title_toolbar));
        toolbarItem.setThinkItemClickListener(itemClickListener);
        toolbarItems.add(toolbarItem);

        toolbarAdapter = new ThinkItemAdapter(toolbarItems);
        ThinkList toolbarThinkList = findViewById(R.id.tl_toolbar);
        toolbarThinkList.setAdapter(toolbarAdapter);

        List<ThinkItem> alertsItems = new ArrayList<>();
        // The initial state is read under the same key the listener writes for id 101. The
        // remote-config flag, requested with false as its own fallback, is passed as the third
        // argument to that read.
        com.welvelix.common.ui.thinklist.a_2 alertItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_app_installed),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_app_install_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsAppInstallNotificationEnabled", false)), 101);
        alertItem.setComment(getString(R.string.alerts_msg_app_installed));
        alertItem.setToggleButtonClickListener(toggleListener);
        alertsItems.add(alertItem);

        alertItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_app_uninstalled),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_app_uninstall_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsAppUninstallNotificationEnabled", false)), 102);
        alertItem.setComment(getString(R.string.alerts_msg_app_uninstalled));
        alertItem.setToggleButtonClickListener(toggleListener);
        alertsItems.add(alertItem);


        // Id 104 follows 102 in this list, while id 103 sits in the reminder list below, so list
        // membership does not follow id order.
        alertItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_battery),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_battery_info_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsBatteryNotificationEnabled", false)), 104);
        alertItem.setComment(getString(R.string.alerts_comment_battery));
        alertItem.setToggleButtonClickListener(toggleListener);
        alertsItems.add(alertItem);

        ThinkItemAdapter alertsAdapter = new ThinkItemAdapter(alertsItems);
        ThinkList alertsThinkList = findViewById(R.id.tl_alerts);
        alertsThinkList.setAdapter(alertsAdapter);

        // This list is given ids 110, 103, 111, 112 and 113 in that order, and the items are
        // handed to the adapter in the order they are added.
        List<ThinkItem> reminderItems = new ArrayList<>();
        com.welvelix.common.ui.thinklist.a_2 reminderItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.title_junk_clean),
                this, AppPrefs.isMireRiaReminderEnabled(this), 110);
        reminderItem.setComment(getString(R.string.alerts_comment_junk_clean));
        reminderItem.setToggleButtonClickListener(toggleListener);
        reminderItems.add(reminderItem);

        reminderItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_wifi_security_scan),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_wifi_security_scan_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsWifiSecurityNotificationEnabled", false)), 103);
        reminderItem.setComment(getString(R.string.alerts_comment_wifi_security_scan));
        reminderItem.setToggleButtonClickListener(toggleListener);
        reminderItems.add(reminderItem);

        reminderItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_network_traffic),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_network_traffic_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsNetworkTrafficNotificationEnabled", false)), 111);
        reminderItem.setComment(getString(R.string.alerts_comment_network_traffic));
        reminderItem.setToggleButtonClickListener(toggleListener);
        reminderItems.add(reminderItem);

        reminderItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_recent_apps),
                this, AppPrefs.reminderPrefs.getBoolean(this,
                "remind_recent_apps_enabled",
                RemoteConfig.getInstance().getBoolean("notify", "IsRecentAppsNotificationEnabled", false)), 112);
        reminderItem.setComment(getString(R.string.alerts_comment_recent_apps));
        reminderItem.setToggleButtonClickListener(toggleListener);
        reminderItems.add(reminderItem);

        // Like id 110, id 113 takes its starting state from an AppPrefs helper rather than a key
        // read. The key remind_media_compress_enabled, written by the listener, has to stay in
        // step with isMediaCompressReminderEnabled.
        reminderItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.alerts_title_media_compress),
                this, AppPrefs.isMediaCompressReminderEnabled(this), 113);
        reminderItem.setComment(getString(R.string.alerts_comment_media_compress));
        reminderItem.setToggleButtonClickListener(toggleListener);
        reminderItems.add(reminderItem);

        ThinkItemAdapter reminderAdapter = new ThinkItemAdapter(reminderItems);
        ThinkList reminderThinkList = findViewById(R.id.tl_feature_reminders);
        reminderThinkList.setAdapter(reminderAdapter);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Casts the item with id 99 back to ResetThinkItem. This depends on onCreate having added
        // exactly that type under that id to toolbarAdapter.
        ResetThinkItem item = (ResetThinkItem) toolbarAdapter.getItemById(99);
        // The label is re-derived from AppPrefs.isToolbarEnabled on each start, so a change made
        // on another screen appears after returning here.
        item.setValue(AppPrefs.isToolbarEnabled(this)? getString(R.string.th_thinklist_item_toggle_on)
                : getString(R.string.th_thinklist_item_toggle_off));
    }

}
