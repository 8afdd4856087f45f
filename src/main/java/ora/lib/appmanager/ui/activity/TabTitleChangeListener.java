package ora.lib.appmanager.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appmanagerui.AppListFragment;

import hi.AppManagerTabAdapter;

import phone.master.clean.battery.antivirus.ora.R;

import titleview.PagerTitleView;

/**
 * A tab of the app manager's tab strip: the selected tab is highlighted and shows its list's sort
 * order.
 */
public final class TabTitleChangeListener implements PagerTitleView.OnPagerTitleChangeListener {
    public final AppManagerTabAdapter tabAdapter;
    public final TextView nameView;
    public final ImageView orderIcon;

    public TabTitleChangeListener(AppManagerTabAdapter tabAdapter, TextView nameView, ImageView orderIcon) {
        this.tabAdapter = tabAdapter;
        this.nameView = nameView;
        this.orderIcon = orderIcon;
    }

    @Override
    public void onSelected(int index) {
        AppManagerActivity activity = tabAdapter.activity;
        nameView.setTextColor(activity.getColor(R.color.colorPrimary));
        AppListFragment fragment = activity.pagerAdapter.getFragment(index);
        boolean ascending = fragment != null ? fragment.isAscending : index == 0;
        orderIcon.setImageResource(ascending ? R.drawable.ic_vector_order_asc : R.drawable.ic_vector_order_des);
        orderIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeselected() {
        nameView.setTextColor(tabAdapter.activity.getColor(R.color.th_text_gray));
        orderIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onLeave() {
    }
}
