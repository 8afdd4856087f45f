/*
 * Handles taps on an app manager tab title. Tapping a tab that is not showing switches the pager
 * to it. Tapping the tab that is showing flips its fragment's ascending flag, sorts again by the
 * fragment's current sort type, and changes the icon to match.
 */
package hi;

import android.view.View;
import android.widget.ImageView;

import appmanagerui.AppListFragment;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class SortOrderClickListener implements View.OnClickListener {

    public final int position;
    public final AppManagerTabAdapter tabHost;
    public final ImageView orderIcon;
    public SortOrderClickListener(AppManagerTabAdapter tabHost, int position, ImageView imageView) {
        this.tabHost = tabHost;
        this.position = position;
        this.orderIcon = imageView;
    }

    @Override
    public final void onClick(View v) {
        AppManagerActivity activity = tabHost.activity;
        final int index = position;
        if (activity.viewPager.getCurrentItem() == index) {
            AppListFragment fragment = activity.pagerAdapter.getFragment(index);
            // getFragment can return null; in that case the tap changes nothing.
            if(fragment != null){
                fragment.isAscending = !fragment.isAscending;
                fragment.sort(fragment.sortType);
                // The icon follows the flag after the flip, so a list that was descending now
                // shows the ascending icon.
                int order = (fragment.isAscending ? R.drawable.ic_vector_order_asc : R.drawable.ic_vector_order_des);
                orderIcon.setImageResource(order);
            }
        } else {
            activity.viewPager.setCurrentItem(position);
        }
    }
}
