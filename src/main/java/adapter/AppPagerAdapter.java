package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import appmanagerui.AppListFragment;

/**
 * The app manager's tabs, one list per sort: name, installation, size, last used.
 */
public final class AppPagerAdapter extends FragmentStateAdapter {
    /**
     * The sort type of each tab, by position.
     */
    public static final int[] tabTypes = {0, 1, 2, 3};

    public final FragmentActivity activity;

    public AppPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return AppListFragment.newInstance(tabTypes[position]);
    }

    @Override
    public int getItemCount() {
        return tabTypes.length;
    }

    /**
     * The tab's list once it was created (the pager tags its pages "f" + item id), else null.
     */
    public AppListFragment getFragment(int position) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        return fragment instanceof AppListFragment ? (AppListFragment) fragment : null;
    }

    public List<AppListFragment> getFragments() {
        List<AppListFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabTypes.length; i++) {
            AppListFragment fragment = getFragment(i);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    public void refreshAll() {
        for (AppListFragment fragment : getFragments()) {
            fragment.refresh();
        }
    }
}
