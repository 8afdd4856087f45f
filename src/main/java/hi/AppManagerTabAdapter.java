/*
 * Supplies four tabs for the app manager pager: a line indicator in the primary color, and for
 * each index a title view with a name and a sort-order icon. Each title gets a
 * TabTitleChangeListener and a SortOrderClickListener that holds its index. Tapping a title
 * therefore either switches to that tab or, if the tab is already shown, flips its sort order.
 */
package hi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.appmanager.ui.activity.TabTitleChangeListener;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;
import utils.SystemProperties;

public final class AppManagerTabAdapter extends pg.a_2 {

    public final AppManagerActivity activity;

    public AppManagerTabAdapter(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        // This fixed count also divides the screen width below, so changing it means updating the
        // name mapping in c as well.
        return 4;
    }

    @Override
    public final qg.a_2 b(Context context) {
        qg.a_2 indicator = new qg.a_2(context);
        indicator.setMode(2);
        indicator.setLineWidth(DensityUtils.dpToPx(60.0f)); // indicator width
        indicator.setLineHeight(DensityUtils.dpToPx(2.0f));
        indicator.setColors(activity.getColor(R.color.colorPrimary)); // indicator color
        return indicator;
    }

    @Override
    public final sg.a_2 c(int index, Context context) {
        sg.a_2 commonPagerTitleView = new sg.a_2(context);
        View titleView = LayoutInflater.from(context).inflate(R.layout.tab_app_manager_indicator, commonPagerTitleView, false);

        commonPagerTitleView.e(titleView, new FrameLayout.LayoutParams(-2, -1, 17));

        int screenWidth = SystemProperties.getScreenSize(context).x;
        // Each tab is at least an equal share of the screen width; for example, 1080 px / 4 = 270
        // px. Integer division drops any remainder.
        int tabWidth = screenWidth / this.a();
        commonPagerTitleView.setMinimumWidth(tabWidth);

        TextView name = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
        ImageView orderIcon = commonPagerTitleView.findViewById(R.id.iv_order);
        commonPagerTitleView.setOnPagerTitleChangeListener(new TabTitleChangeListener(this, name, orderIcon));
        commonPagerTitleView.setOnClickListener(new SortOrderClickListener(this, index, orderIcon));

        // Indexes 0 to 2 map to name, installation and size. Any other index, including 3, maps to
        // last used.
        int tabNameRes;
        if (index == 0) {
            tabNameRes = R.string.name;
        } else if (index == 1) {
            tabNameRes = R.string.installation;
        } else if (index == 2) {
            tabNameRes = R.string.size;
        } else {
            tabNameRes = R.string.last_used;
        }
        name.setText(context.getString(tabNameRes));

        return commonPagerTitleView;
    }
}
