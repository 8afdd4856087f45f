package tabpager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Shows the page of the selected tab, scrolling to it smoothly only when swiping is enabled.
 */
public final class TabPageChangeListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;

    public TabPageChangeListener(ViewPager2 viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
