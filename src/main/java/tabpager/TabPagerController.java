package tabpager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import tabview.TabIconView;

/**
 * Holds the tabs of a tab activity: the pages in a ViewPager2, the tabs in a TabLayout, which tab
 * is current, and the style read from the activity's TabConfig.
 */
public final class TabPagerController {
    public static final Logger2 logger = Logger2.create(TabPagerController.class);

    /**
     * What a tab activity returns to get tabs: the layout, the pager and tab views, the pages and
     * the colors.
     */
    public interface TabConfig {
        Context getContext();

        int getLayoutRes();

        int getViewPagerId();

        int getTabLayoutId();

        boolean isScrollable();

        List<TabItem> getTabItems();

        /**
         * Color of the unselected tabs.
         */
        int getBackgroundColor();

        /**
         * Color of the selected tab and of the indicator.
         */
        int getIndicatorColor();

        /**
         * Background color of the tab strip.
         */
        int getTitleColor();

        boolean isAnimationEnabled();

        boolean isSwipeEnabled();

        boolean isTabIndicatorVisible();

        /**
         * Pages kept alive on each side of the current one.
         */
        int getOffscreenPageLimit();

        int getTabMode();

        int getDefaultTabIndex();

        void onTabsReady();
    }

    public interface TabStyle extends TabConfig {
    }

    /**
     * A tab's title and icons.
     */
    public interface TabDescriptor {
        String getTitle();

        int getNormalIcon();

        int getHighlightIcon();
    }

    /**
     * A page: its tag, its title and icons, and the fragment class shown for it.
     */
    public static final class TabItem {
        public final String tag;
        public final TabDescriptor descriptor;
        public final Class<? extends Fragment> fragmentClass;

        public TabItem(String tag, TabDescriptor descriptor, Class<? extends Fragment> fragmentClass) {
            this.tag = tag;
            this.descriptor = descriptor;
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * The title and icons of a tab as the tab view shows them.
     */
    public static final class TabResources {
        public final TabDescriptor descriptor;

        public TabResources(TabDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        public String getTitle() {
            return descriptor.getTitle();
        }

        public int getSelectedIcon() {
            return descriptor.getHighlightIcon();
        }

        public int getUnselectedIcon() {
            return descriptor.getNormalIcon();
        }
    }

    public static final class TabInfo {
        public final String tag;
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle args;
        public final TabResources resources;

        public TabInfo(String tag, Class<? extends Fragment> fragmentClass, Bundle args, TabResources resources) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
            this.resources = resources;
        }
    }

    /**
     * The settings the tab activity builds its views from, read from the TabConfig.
     */
    public static final class TabSettings {
        public final TabConfig config;

        public TabSettings(TabConfig config) {
            this.config = config;
        }

        public int getContentLayoutId() {
            return config.getLayoutRes();
        }

        public int getViewPagerId() {
            return config.getViewPagerId();
        }

        public int getTabLayoutId() {
            return config.getTabLayoutId();
        }

        public boolean isSwipeDisabled() {
            return !config.isSwipeEnabled();
        }

        public int getOffscreenPageLimit() {
            return Math.max(config.getOffscreenPageLimit(), 1);
        }

        public boolean showIndicator() {
            return config.isTabIndicatorVisible();
        }

        public int getTabBackgroundColor() {
            return config.getTitleColor();
        }

        public int getIndicatorColor() {
            return config.getIndicatorColor();
        }

        public int getSelectedColor() {
            return config.getIndicatorColor();
        }

        public int getUnselectedColor() {
            return config.getBackgroundColor();
        }

        public boolean isTintEnabled() {
            return true;
        }

        public boolean showIcon() {
            return true;
        }

        public boolean showTitle() {
            return true;
        }

        public int getDefaultSelectedIndex() {
            return config.getDefaultTabIndex();
        }

        public List<TabInfo> getTabInfos() {
            List<TabInfo> infos = new ArrayList<>();
            for (TabItem item : config.getTabItems()) {
                infos.add(new TabInfo(item.tag, item.fragmentClass, null, new TabResources(item.descriptor)));
            }
            return infos;
        }
    }

    /**
     * The pages of the ViewPager2, created from their fragment classes.
     */
    public static final class TabFragmentAdapter extends FragmentStateAdapter {
        public final FragmentActivity activity;
        public final List<PageInfo> pages = new ArrayList<>();

        public static final class PageInfo {
            public final String tag;
            public final Class<? extends Fragment> fragmentClass;
            public final Bundle args;

            public PageInfo(String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.args = args;
            }
        }

        public TabFragmentAdapter(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            PageInfo page = pages.get(position);
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), page.fragmentClass.getName());
            if (page.args != null) {
                fragment.setArguments(page.args);
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        /**
         * The created page of the tag, or null when it has not been created.
         */
        public TabFragment findFragment(String tag) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).tag.equals(tag)) {
                    // FragmentStateAdapter adds its fragments under the tag "f" + item id.
                    Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(i));
                    return fragment instanceof TabFragment ? (TabFragment) fragment : null;
                }
            }
            return null;
        }
    }

    public final FragmentActivity activity;
    public final TabConfig style;
    public final TabSettings settings;
    public List<Object> tabResources;
    public TabFragmentAdapter pagerAdapter;
    public TabLayout tabLayout;
    public String currentTabTag;
    public int currentTabPosition = -1;

    /**
     * Keeps the current tab, recolors the tab views and tells the pages they became active or
     * inactive.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            currentTabPosition = position;
            currentTabTag = position < pagerAdapter.pages.size() ? pagerAdapter.pages.get(position).tag : null;
            decorate(tab, true);
            TabFragment fragment = pagerAdapter.findFragment(currentTabTag);
            if (fragment != null) {
                fragment.onActive();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            decorate(tab, false);
            int position = tab.getPosition();
            if (position < pagerAdapter.pages.size()) {
                TabFragment fragment = pagerAdapter.findFragment(pagerAdapter.pages.get(position).tag);
                if (fragment != null) {
                    fragment.onDeActive();
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public TabPagerController(FragmentActivity activity, TabConfig config) {
        this.activity = activity;
        this.style = config;
        this.settings = new TabSettings(config);
    }

    private void decorate(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        int position = tab.getPosition();
        if (!(customView instanceof TabIconView) || tabResources == null || position >= tabResources.size()) {
            return;
        }
        TabIconView tabView = (TabIconView) customView;
        TabResources resources = (TabResources) tabResources.get(position);
        int color = selected ? settings.getSelectedColor() : settings.getUnselectedColor();
        tabView.setIcon(selected ? resources.getSelectedIcon() : resources.getUnselectedIcon());
        if (settings.isTintEnabled()) {
            tabView.setIconColorFilter(color);
        }
        tabView.setTitleTextColor(color);
    }
}
