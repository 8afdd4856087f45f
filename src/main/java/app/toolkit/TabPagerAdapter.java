/*
 * Feeds a ViewPager2. The page count is the size of the tab list, and each page's fragment comes
 * from the supplier in the matching pair. The Integer in each pair is not read here.
 */
package app.toolkit;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

// Supplies one fragment per tab to a ViewPager2
public final class TabPagerAdapter extends FragmentStateAdapter {

    public final List<Pair<Integer, Supplier<Fragment>>> tabs;

    public TabPagerAdapter(FragmentActivity fragmentActivity, List<Pair<Integer, Supplier<Fragment>>> tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Calls the supplier each time the pager asks for a page, so the supplier decides whether
        // the fragment is new or reused.
        return this.tabs.get(position).second.get();
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

}
