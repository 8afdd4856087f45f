/*
 * Turns the notification-clean feature on or off from the settings switch and brings the settings
 * screen into line with the new state. Turning it on goes through prefManager.enableTelsaRa.
 * Turning it off writes the flag straight to the notification_clean preferences and posts
 * NotificationCleanDisabledEvent. Both paths set the adapter's enabled flag, redraw every row,
 * show or hide the mask view, and refresh the title bar after changing its search item.
 */
package app.telsara.listeners;

import android.content.Context;
import android.view.View;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.welvelix.common.ui.view.TitleBar;

import adapters.NotificationCleanSettingAdapter;
import org.greenrobot.eventbus.EventBus;
import events.NotificationCleanDisabledEvent;
import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TelsaRaSettingActivity activity;

    public SettingsCheckedChangeListener(TelsaRaSettingActivity telsaRaSettingActivity) {
        this.activity = telsaRaSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TelsaRaSettingActivity telsaRaSettingActivity = this.activity;
        if (z) {
            // The enable path posts no event and leaves the title mode as it is; only the adapter,
            // the mask and the search item change.
            telsaRaSettingActivity.prefManager.enableTelsaRa();
            NotificationCleanSettingAdapter telsaRaSettingAdapter = telsaRaSettingActivity.adapter;
            telsaRaSettingAdapter.enabled = true;
            telsaRaSettingAdapter.notifyDataSetChanged();
            telsaRaSettingActivity.maskView.setVisibility(View.GONE);
            telsaRaSettingActivity.searchItem.e = true;
            telsaRaSettingActivity.titleBar.refresh();
            return;
        }
        // The disable path stores false under notification_clean_enabled through apply, which
        // writes asynchronously; if no preferences or editor is available, the flag is not saved,
        // but the event and UI changes still happen.
        SharedPreferences sharedPreferences = telsaRaSettingActivity.prefManager.context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean("notification_clean_enabled", false);
            editor.apply();
        }
        EventBus.getDefault().post(new NotificationCleanDisabledEvent());
        NotificationCleanSettingAdapter telsaRaSettingAdapter2 = telsaRaSettingActivity.adapter;
        telsaRaSettingAdapter2.enabled = false;
        telsaRaSettingAdapter2.notifyDataSetChanged();
        telsaRaSettingActivity.maskView.setVisibility(View.VISIBLE);
        // Any open search is closed by returning the title bar to View mode before the search item
        // is changed and the bar is refreshed.
        telsaRaSettingActivity.titleBar.setTitleMode(TitleBar.TitleMode.View);
        telsaRaSettingActivity.searchItem.e = false;
        telsaRaSettingActivity.titleBar.refresh();
    }
}
