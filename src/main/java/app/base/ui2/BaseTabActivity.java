/*
 * Builds a tabbed screen from the TabConfig a subclass returns. onCreate creates a
 * TabPagerController, links a ViewPager2 to a TabLayout through TabLayoutMediator, and fills the
 * adapter's pages and the controller's parallel tabResources list from the tab infos. It then
 * gives each tab a styled TabIconView and selects the restored or default tab. The controller's
 * current tab tag and position are shared with onResume, onPause and onSaveInstanceState, which
 * use them to reach the current fragment and to save state.
 */
package app.base.ui2;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import baseui.BaseActivity;

import tabpager.TabFragment;
import tabpager.TabPageChangeListener;
import tabpager.TabPagerController;
import tabpager.TouchBlocker;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import tabview.TabIconView;

public abstract class BaseTabActivity extends BaseActivity {


    /**
     * Stays null when getTabConfig returns null; the lifecycle methods below check for that.
     */
    public TabPagerController tabController;

    public final ThemeActivityDelegate themeDelegate = new ThemeActivityDelegate();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before any content view is set, as window features
        // must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Tablets may rotate freely; other devices are held in portrait.
        try {
            if (getResources().getBoolean(R.bool.is_tablet)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {
            // Only on API 26 is the exception swallowed and logged; on every other level it is
            // rethrown.
            if (Build.VERSION.SDK_INT != 26) {
                throw e;
            }
            Log.w("ThemeActivityDelegate", "Just try catch that for Android 8.0, the activity with transparent background cannot set orientation.");
            Log.w("ThemeActivityDelegate", e);
        }

        TabPagerController.TabConfig tabConfig = getTabConfig();
        // The default getTabConfig returns null, which leaves the activity with no content view
        // and tabController null.
        if (tabConfig == null) {
            return;
        }

        TabPagerController controller = new TabPagerController(this, tabConfig);
        tabController = controller;
        // Filled in the same order as the adapter pages, so index i of this list describes tab i.
        controller.tabResources = new ArrayList<>();
        TabPagerController.TabSettings settings = controller.settings;
        setContentView(settings.getContentLayoutId());
        ViewPager2 viewPager = (ViewPager2) findViewById(settings.getViewPagerId());
        viewPager.setUserInputEnabled(!settings.isSwipeDisabled());
        if (settings.isSwipeDisabled()) {
            viewPager.setOnTouchListener(new TouchBlocker(0));
        }
        viewPager.setOffscreenPageLimit(settings.getOffscreenPageLimit());
        controller.pagerAdapter = new TabPagerController.TabFragmentAdapter(this);
        viewPager.setAdapter(controller.pagerAdapter);
        controller.tabLayout = (TabLayout) findViewById(settings.getTabLayoutId());

        // Let the tab views draw outside their bounds
        ViewGroup tabStrip = (ViewGroup) controller.tabLayout.getChildAt(0);
        tabStrip.setClipChildren(false);
        tabStrip.setClipToPadding(false);
        // Covers only the tab views present at this moment; tabs the mediator creates later are
        // not changed here.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabViewGroup = (ViewGroup) tabStrip.getChildAt(i);
            tabViewGroup.setClipToPadding(false);
            tabViewGroup.setClipChildren(false);
        }

        if (!settings.showIndicator()) {
            // An indicator height of 0 hides the selection bar.
            controller.tabLayout.setSelectedTabIndicatorHeight(0);
        }
        boolean swipeEnabled = !settings.isSwipeDisabled();
        controller.tabLayout.addOnTabSelectedListener(new TabPageChangeListener(viewPager, swipeEnabled));
        // After attach, the mediator rebuilds the TabLayout's tabs from the adapter's item count
        // whenever the adapter reports changes, so tabs appear once the pages below are added and
        // notified.
        new TabLayoutMediator(controller.tabLayout, viewPager,
                new androidx.constraintlayout.core.state.d_2(2)).attach();
        controller.tabLayout.addOnTabSelectedListener(controller.tabSelectedListener);
        controller.tabLayout.setBackgroundColor(settings.getTabBackgroundColor());
        controller.tabLayout.setSelectedTabIndicatorColor(settings.getIndicatorColor());

        // Reads back the values onSaveInstanceState wrote under the same two keys.
        if (savedInstanceState != null) {
            controller.currentTabTag = savedInstanceState.getString("current_tab_tag");
            controller.currentTabPosition = savedInstanceState.getInt("current_tab_position");
        }
        // Taken before the tabs are built; a negative value falls back to the config's default
        // index, e.g. -1 selects getDefaultSelectedIndex() while 2 selects the third tab.
        int savedPosition = controller.currentTabPosition;

        // Each tab info adds one resources entry and one page, keeping both lists aligned by
        // position.
        for (TabPagerController.TabInfo tabInfo : settings.getTabInfos()) {
            String tag = tabInfo.tag;
            controller.tabResources.add(tabInfo.resources);
            TabPagerController.TabFragmentAdapter adapter = controller.pagerAdapter;
            TabPagerController.TabFragmentAdapter.PageInfo pageInfo =
                    new TabPagerController.TabFragmentAdapter.PageInfo(tag, tabInfo.fragmentClass, tabInfo.args);
            adapter.pages.add(pageInfo);
        }
        // Makes the mediator create one TabLayout tab per page, which the loop below then
        // decorates.
        controller.pagerAdapter.notifyDataSetChanged();

        int tabCount = controller.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = controller.tabLayout.getTabAt(i);
            if (tab != null) {
                TabIconView tabView = new TabIconView(this);
                if (!settings.showIcon()) {
                    tabView.iconView.setVisibility(View.GONE);
                }
                TabPagerController.TabResources resources =
                        (TabPagerController.TabResources) controller.tabResources.get(i);
                if (!settings.showTitle()) {
                    tabView.titleView.setVisibility(View.GONE);
                } else {
                    tabView.setTitleText(resources.getTitle());
                }
                // Picks the selected or unselected icon and color by comparing with
                // controller.currentTabPosition; the icon tint is applied only when tint is
                // enabled, while the title color is always set.
                if (controller.currentTabPosition == i) {
                    tabView.setIcon(resources.getSelectedIcon());
                    int selectedColor = settings.getSelectedColor();
                    if (settings.isTintEnabled()) {
                        tabView.setIconColorFilter(selectedColor);
                    }
                    tabView.setTitleTextColor(selectedColor);
                } else {
                    tabView.setIcon(((TabPagerController.TabResources) controller.tabResources.get(i)).getUnselectedIcon());
                    int unselectedColor = settings.getUnselectedColor();
                    if (settings.isTintEnabled()) {
                        tabView.setIconColorFilter(unselectedColor);
                    }
                    tabView.setTitleTextColor(unselectedColor);
                }
                tab.setCustomView(tabView);
            }
        }

        int position = savedPosition < 0 ? settings.getDefaultSelectedIndex() : savedPosition;
        // getTabAt returns null for an index outside the tab range, in which case no tab is
        // selected here.
        TabLayout.Tab selectedTab = controller.tabLayout.getTabAt(position);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tells the fragment whose tag is current that it became active; with no controller or no
        // matching fragment nothing happens.
        if (tabController != null) {
            TabPagerController.logger.debug("==> onActive");
            TabFragment fragment = tabController.pagerAdapter.findFragment(tabController.currentTabTag);
            if (fragment != null) {
                fragment.onActive();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Counterpart of onResume: the current fragment is told it is no longer active.
        if (tabController != null) {
            TabPagerController.logger.debug("==> onDeActive");
            TabFragment fragment = tabController.pagerAdapter.findFragment(tabController.currentTabTag);
            if (fragment != null) {
                fragment.onDeActive();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved only when tabs were built; onCreate reads these keys back.
        if (tabController != null) {
            outState.putString("current_tab_tag",
                    tabController.currentTabTag);
            outState.putInt("current_tab_position",
                    tabController.currentTabPosition);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Subclasses override this to supply tabs; returning null keeps the activity without tabs.
     */
    public TabPagerController.TabConfig getTabConfig() {
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public final void setTheme(int resid) {
        super.setTheme(resid);
    }
}
