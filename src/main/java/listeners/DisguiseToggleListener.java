/*
 * Reacts to the disguise-lock toggle changing. It shows or hides the select-all and deselect-all
 * title bar items and updates the status text and divider. It also stores the new setting in
 * app-lock preferences and sends an enable or disable analytics event.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import analytics.AnalyticsManager;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

import phone.master.clean.battery.antivirus.ora.R;

import app.lock.prefs.AppLockPrefs;

public final class DisguiseToggleListener implements ThinkToggleButton.OnToggleChangedListener {
    public final DisguiseLockActivity activity;
    /**
     * Status label whose text switches between the enabled and disabled strings.
     */
    public final TextView statusView;
    public final View divider;

    public DisguiseToggleListener(DisguiseLockActivity disguiseLockActivity, TextView textView, View view) {
        this.activity = disguiseLockActivity;
        this.statusView = textView;
        this.divider = view;
    }

    @Override
    public final void onToggleChanged(ThinkToggleButton toggleButton, boolean checked) {
        int defaultFlag = DisguiseLockActivity.DEFAULT_FLAG;
        DisguiseLockActivity disguiseLockActivity = this.activity;
        // Both menu flags are set before titleBar.refresh so the refreshed title bar sees them.
        disguiseLockActivity.selectAllItem.visible = checked;
        disguiseLockActivity.deselectAllItem.visible = checked;
        disguiseLockActivity.titleBar.refresh();
        this.statusView.setText(checked ? R.string.enabled : R.string.disabled);
        // The divider is hidden while enabled and shown while disabled, the reverse of the menu
        // items.
        this.divider.setVisibility(checked ? View.GONE : View.VISIBLE);
        // The preference is written on every change event, even when it already holds the same
        // value.
        AppLockPrefs.getInstance(this.activity).setDisguiseEnabled(checked);
        if (checked) {
            AnalyticsManager.getInstance().sendEvent("enable_disguise_lock", null);
        } else {
            AnalyticsManager.getInstance().sendEvent("disable_disguise_lock", null);
        }
    }
}
