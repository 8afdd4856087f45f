/*
 * Builds the tab strip for PermissionManagerMainActivity: one title view per pager page plus a
 * line indicator in the primary colour. The tab count comes from the activity's pager adapter.
 * Each title view gets a TabTitleStyler for bold selected text and a click handler built with its
 * position.
 */
package ora.lib.permissionmanager.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import main.ui.ClickRouter;

import indicator.LineIndicator;

import java.util.ArrayList;
import java.util.List;

import navigatoradapter.NavigatorAdapter;

import titleview.PagerTitleView;

import utils.DensityUtils;
import utils.SystemProperties;

public final class PermissionTabAdapter extends NavigatorAdapter {
    public final List titles;
    public final PermissionManagerMainActivity hostActivity;

    public PermissionTabAdapter(PermissionManagerMainActivity entryActivity, ArrayList<String> titles) {
        hostActivity = entryActivity;
        this.titles = titles;
    }

    @Override
    public LineIndicator getIndicator(Context context) {
        LineIndicator linePageTitleView = new LineIndicator(context);
        linePageTitleView.setMode(2);
        linePageTitleView.setLineWidth(DensityUtils.dpToPx(60.0F));
        linePageTitleView.setLineHeight(DensityUtils.dpToPx(2.0F));
        linePageTitleView.setColors(hostActivity.getColor(com.ironsource.sdk.mediation.R.color.colorPrimary));
        return linePageTitleView;
    }

    @Override
    public int getCount() {
        // The cast expects the activity's MainPagerAdapter, and pagerAdapter must already be set
        // when the navigator asks for the count.
        PermissionManagerMainActivity.MainPagerAdapter adapter = (PermissionManagerMainActivity.MainPagerAdapter) hostActivity.pagerAdapter;
        return adapter.getItemCount();
    }

    @Override
    public PagerTitleView getTitleView(final int position, Context context) {
        PagerTitleView pagerTitleView = new PagerTitleView(context);
        // paddingTop holds the screen's x size. Dividing it by the tab count gives each tab a
        // minimum width, so a 1080 px screen with 3 tabs gives 360 px.
        int paddingTop = SystemProperties.getScreenSize(context).x;
        int i = getCount();
        pagerTitleView.setMinimumWidth(paddingTop / i);

        View commonTabView = LayoutInflater.from(context).inflate(phone.master.clean.battery.antivirus.ora.R.layout.tab_permission_manager_indicator, pagerTitleView, false);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the tab content wraps its width, fills the
        // height and is centered.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER);
        pagerTitleView.setContentView(commonTabView, lp);

        TextView t = (TextView) pagerTitleView.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
        TabTitleStyler listener = new TabTitleStyler(t);
        pagerTitleView.setOnPagerTitleChangeListener(listener);
        pagerTitleView.setOnClickListener(new ClickRouter(this, position, 1));
        // The title lookup needs at least getCount entries in titles, one per page position.
        t.setText(((String) titles.get(position)));

        return pagerTitleView;
    }
}
