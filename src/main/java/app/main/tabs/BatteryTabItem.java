/*
 * Describes the battery tab for the tab pager: a localized title read through the stored activity
 * context, and separate drawable ids for the normal and highlighted states.
 */
package app.main.tabs;

import android.content.Context;

import tabpager.TabPagerController;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.activity.MainActivity;

/**
 * 电池界面Tab
 */
public final class BatteryTabItem implements TabPagerController.TabDescriptor {
    public final Context context;

    public BatteryTabItem(MainActivity mainActivity) {
        context = mainActivity;
    }

    @Override
    public String getTitle() {
        // The title is looked up on each call rather than cached.
        return context.getString(R.string.battery);
    }

    @Override
    public int getNormalIcon() {
        return R.drawable.ic_vector_tab_battery_normal;
    }

    @Override
    public int getHighlightIcon() {
        return R.drawable.ic_vector_tab_battery_highlight;
    }
}
