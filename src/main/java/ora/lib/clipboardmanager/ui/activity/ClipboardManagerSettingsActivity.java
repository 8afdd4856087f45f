/*
 * A settings screen with three switch rows, each backed by a boolean in the clipboard_manager
 * SharedPreferences file: monitoring, change notification and privacy reminder. onCreate reads
 * each stored value with its own default and builds the rows with ids 1 to 3. toggleListener maps
 * a changed id back to its key, saves the new value and sends an enable or disable analytics
 * event. For id 1 only, it also starts or stops ClipboardController monitoring. The monitoring key
 * and its default of true are shared with ClipboardManagerActivity.onStart, which shows its enable
 * prompt when the value is false.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.AnalyticsManager;

import app.base.ui.BaseFinishActivity;

import clipboardui.SettingsCloseClickListener;

import clipboard.ClipboardController;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import thinkitem.ThinkItemAdapter;

import phone.master.clean.battery.antivirus.ora.R;

public class ClipboardManagerSettingsActivity extends BaseFinishActivity {

    /**
     * One listener serves all three rows. Its a method always returns true.
     */
    public final com.welvelix.common.ui.thinklist.a_2.c_2 toggleListener = new com.welvelix.common.ui.thinklist.a_2.c_2() {
        @Override
        public final boolean a(int id, boolean enabled) {
            return true;
        }

        @Override
        public final void b(int id, boolean enabled) {
            SharedPreferences.Editor editor;
            Context context = ClipboardManagerSettingsActivity.this;
            // id is the row id given in onCreate. Any id outside 1 to 3 falls through the switch
            // with no effect.
            switch (id) {
                case 1:
                    // A null preferences object leaves editor null, so nothing is saved, but the
                    // monitor and analytics steps below still run.
                    SharedPreferences prefs = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                    if (prefs == null) {
                        editor = null;
                    } else {
                        editor = prefs.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("clipboard_manager_enabled", enabled);
                        // apply updates the in-memory value at once and writes to disk in the
                        // background, so a later getBoolean already sees the new state.
                        editor.apply();
                    }
                    // Switching on calls startMonitor on the shared controller instance.
                    if (enabled) {
                        ClipboardController clipboardMonitor = ClipboardController.getInstance(context);
                        clipboardMonitor.startMonitor();
                    } else {
                        ClipboardController clipboardMonitor = ClipboardController.getInstance(context);
                        // Stopping acts only when the controller is monitoring and has a
                        // ClipboardManager: the clip-changed listener is removed and isMonitoring
                        // is cleared. If clipboardManager is null, the flag stays true.
                        if (clipboardMonitor.isMonitoring) {
                            ClipboardManager clipboardManager = clipboardMonitor.clipboardManager;
                            if (clipboardManager != null) {
                                clipboardManager.removePrimaryClipChangedListener(clipboardMonitor.clipChangedListener);
                                clipboardMonitor.isMonitoring = false;
                            }
                        }
                    }
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    String event;
                    // The event name follows the new state. For example, switching off sends
                    // disable_clipboard_manager.
                    if (enabled) {
                        event = "enable_clipboard_manager";
                    } else {
                        event = "disable_clipboard_manager";
                    }
                    analyticsManager.sendEvent(event, null);
                    break;
                // For the change notification, only the preference and the event change. Nothing
                // is started or stopped.
                case 2:
                    SharedPreferences prefs1 = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                    if (prefs1 == null) {
                        editor = null;
                    } else {
                        editor = prefs1.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("clipboard_change_notification_enabled", enabled);
                        editor.apply();
                    }
                    AnalyticsManager analyticsManager1 = AnalyticsManager.getInstance();
                    String event1;
                    if (enabled) {
                        event1 = "enable_clipboard_change_notify";
                    } else {
                        event1 = "disable_clipboard_change_notify";
                    }
                    analyticsManager1.sendEvent(event1, null);
                    break;
                // Same pattern for the privacy reminder, under the key
                // clipboard_privacy_reminder_enabled.
                case 3:
                    SharedPreferences prefs2 = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                    if (prefs2 == null) {
                        editor = null;
                    } else {
                        editor = prefs2.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("clipboard_privacy_reminder_enabled", enabled);
                        editor.apply();
                    }
                    AnalyticsManager analyticsManager2 = AnalyticsManager.getInstance();
                    String event2;
                    if (enabled) {
                        event2 = "enable_clipboard_privacy_reminder";
                    } else {
                        event2 = "disable_clipboard_privacy_reminder";
                    }
                    analyticsManager2.sendEvent(event2, null);
                    break;
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_manager_settings);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(com.ironsource.sdk.mediation.R.string.settings);
        titleBarConfigure.g(new SettingsCloseClickListener(this));
        titleBarConfigure.a();

        ArrayList<com.welvelix.common.ui.thinklist.a_2> items = new ArrayList<>();

        SharedPreferences preferences = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        // Monitoring defaults to true, matching ClipboardManagerActivity.onStart, so both screens
        // agree before the switch is first touched.
        boolean clipboardMonitorEnabled = true;
        if (preferences != null) {
            clipboardMonitorEnabled = preferences.getBoolean("clipboard_manager_enabled", clipboardMonitorEnabled);
        }
        // The row gets the stored value and id 1, the id that toggleListener matches in its
        // monitoring case.
        com.welvelix.common.ui.thinklist.a_2 item = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.text_monitor_clipboard), this, clipboardMonitorEnabled, 1);
        item.setToggleButtonClickListener(this.toggleListener);
        items.add(item);

        // Change notification defaults to false, unlike the other two switches.
        boolean clipboardChangeNotification = false;
        SharedPreferences preferences1 = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        if (preferences1 != null) {
            clipboardChangeNotification = preferences1.getBoolean("clipboard_change_notification_enabled", clipboardChangeNotification);
        }
        com.welvelix.common.ui.thinklist.a_2 item1 = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.text_clipboard_change_notification), this, clipboardChangeNotification, 2);
        item1.setToggleButtonClickListener(this.toggleListener);
        items.add(item1);

        // Privacy reminder defaults to true.
        boolean privicyRemind = true;
        SharedPreferences preferences2 = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        if (preferences2 != null) {
            privicyRemind = preferences2.getBoolean("clipboard_privacy_reminder_enabled", privicyRemind);
        }
        com.welvelix.common.ui.thinklist.a_2 item2 = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.text_clipboard_privacy_reminder), this, privicyRemind, 3);
        item2.setToggleButtonClickListener(this.toggleListener);
        items.add(item2);

        // The adapter receives the rows in this order: monitoring, change notification, privacy
        // reminder.
        ThinkItemAdapter adapter = new ThinkItemAdapter(items);
        ThinkList listView = findViewById(R.id.tl_main);
        listView.setAdapter(adapter);
    }
}
