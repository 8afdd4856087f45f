/*
 * Hosts three permission-manager pages in a ViewPager2, linked to a tab indicator and a title bar
 * that can switch into search mode. onCreate builds the title bar, pager and tabs, then records in
 * shared preferences that the screen was entered and when. The page-change callback forwards
 * scroll, select and state events to the tab navigator so the tabs follow swipes. Search text, and
 * the return from search mode, reach the apps page's filter through the pager adapter's
 * currentFragment. Back and finish pass through search-mode handling and an interstitial check.
 */
package ora.lib.permissionmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.common.util.UiUtils;

import app.base.ui.BaseFinishActivity;

import callbacks.ActivityCallbacks;

import com.velvotra.core.AdsManager;
import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.TitleBar;

import permissionui.PermissionManagerAppFragment;
import permissionui.PermissionManagerLabelFragment;
import permissionui.PermissionManagerSpecialAccessFragment;

import java.util.ArrayList;

import logging.Logger2;

import util.LogUtils;

import managerview.PermissionManagerView;

import navigation.PagerNavigator;

import navigator.TabNavigator;

import navigatoradapter.NavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import titleview.PagerTitleView;

public class PermissionManagerMainActivity extends BaseFinishActivity<PermissionManagerAppPresenter> implements PermissionManagerView, ActivityCallbacks {
    public static final Logger2 LOG = new Logger2("PermissionManagerMainActivity");
    public MainPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * Each method reads the indicator's navigator field and does nothing while it is null.
     * Otherwise it casts the navigator to TabNavigator, the type set in onCreate, and passes the
     * event on.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float v, int distance) {
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                TabNavigator navi = ((TabNavigator) navigator);
                navi.onPageScrolled(position, v);
            }
        }

        @Override
        public void onPageSelected(int position) {
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                TabNavigator navi = ((TabNavigator) navigator);
                navi.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                TabNavigator navi = ((TabNavigator) navigator);
                // The scroll state is stored only once the navigator has an adapter.
                if (navi.navigatorAdapter != null) {
                    navi.helper.scrollState = state;
                }
            }
        }
    };
    public TitleBar titleBar;
    public MagicIndicator tabIndicator;
    /**
     * Returning to View mode clears the search text and passes null to remove the apps-list
     * filter. Search mode only logs. Any other mode finishes the activity.
     */
    public final TitleBar.TitleModeListener titleBarListener = new TitleBar.TitleModeListener() {
        @Override
        public void onTitleModeChanged(TitleBar.TitleMode mode) {
            if (mode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                // currentFragment stays null until the pager has created page 0, and the filter
                // call is skipped until then.
                PermissionManagerAppFragment currentFragment = pagerAdapter.currentFragment;
                if (currentFragment != null) {
                    currentFragment.adapter.searchFilter.filter(null);
                }
            } else if (mode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissionmanager_main);
        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(getString(R.string.title_permission_manager));
        titleBarConfigure.setBackListener(new h0_2(this, 28));
        titleBarConfigure.apply();
        viewPager = findViewById(R.id.vp_content);
        ArrayList<String> pageTitleList = new ArrayList<>();
        // The pager adapter is set before the tab adapter is built, since
        // PermissionTabAdapter.getCount reads the page count through pagerAdapter.
        pagerAdapter = new MainPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Titles are added in page order, apps, sensitive permissions and special access, matching
        // createFragment positions 0, 1 and 2.
        pageTitleList.add(getString(R.string.apps));
        pageTitleList.add(getString(R.string.title_sensitive_permissions));
        pageTitleList.add(getString(R.string.text_permission_manager_special_access));
        tabIndicator = findViewById(R.id.tl_tabs);
        TabNavigator tabNavigator = new TabNavigator(this);
        tabNavigator.setAdjustMode(false);
        NavigatorAdapter commonNavAdapter = new PermissionTabAdapter(this, pageTitleList);
        tabNavigator.setAdapter(commonNavAdapter);
        tabIndicator.setNavigator(tabNavigator);

        // The entered flag is written only on a fresh start, not on recreation from saved state.
        // It always writes true to the same key, so repeats change nothing.
        if (savedInstanceState == null) {
            SharedPreferences enteredPreferences = this.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
            SharedPreferences.Editor enteredEditor = null;
            if (enteredPreferences != null) {
                enteredEditor = enteredPreferences.edit();
            }

            if (enteredEditor != null) {
                enteredEditor.putBoolean("has_entered_permission_manager", true);
                enteredEditor.apply();
            }
        }
        // The last entry time is written on every onCreate, recreation included, as milliseconds
        // since the epoch.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences permissionManagerPreferences = this.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (permissionManagerPreferences != null) {
            editor = permissionManagerPreferences.edit();
        }

        if (editor != null) {
            editor.putLong("permission_manager_last_entry_time", currentTimeMillis);
            editor.apply();
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call in onCreate, so the pager stops calling this
        // activity's callback after destroy.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Same interstitial-then-close path as the per-app screen, under its own placement name.
        UiUtils.tryShowInterstitial(this, "I_PermissionManager", new UiUtils.AdShowCallback() {
            @Override
            public void onAdSkipped(Activity activity) {
                finishActivity();
            }

            @Override
            public void onAdShown(Activity activity, String id) {
                AdsManager.getInstance().showInterstitialAd(activity, id, null);
                finishActivity();
            }
        });
    }

    /**
     * Replaces the title-bar buttons with a single search button and installs the search listener,
     * the search back handler and the mode listener; apply makes them take effect. Each text
     * change filters the apps page's adapter. Closing search does nothing here and leaves cleanup
     * to the mode listener.
     */
    @Override
    public void showSearchBar() {
        ArrayList<TitleBar.ButtonItem> twFiltersList = new ArrayList<>();
        twFiltersList.add(
                new TitleBar.ButtonItem(
                        new TitleBar.IconRes(R.drawable.th_ic_vector_search),
                        new TitleBar.TextRes(R.string.search),
                        new androidx.media3.exoplayer.analytics.h_2(this, 27)
                ));

        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBar.buttonItems = twFiltersList;
        titleBar.searchListener = new TitleBar.SearchListener() {
            @Override
            public void onSearchClosed() {
            }

            @Override
            public void onSearchTextChanged(String query) {
                LogUtils.logConcat("onSearchTextChanged: ", query, LOG);
                PermissionManagerAppFragment currentFragment = pagerAdapter.currentFragment;
                if (currentFragment != null) {
                    currentFragment.adapter.searchFilter.filter(query);
                }
            }
        };
        titleBar.searchBackListener = new com.facebook.login.d_2(this, 29);
        titleBar.titleModeListener = titleBarListener; // 設置SearchBar中標題模式監聽
        titleBarConfigure.apply();
    }

    @Override
    public void resetTitleBar() {
        // An empty button list removes the search button, apply shows the change, and the bar is
        // then put back into View mode.
        ArrayList<TitleBar.ButtonItem> twFiltersList = new ArrayList<>();
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleBar.buttonItems = twFiltersList;
        titleConfigure.apply();
        titleBar.setTitleMode(TitleBar.TitleMode.View);
    }

    /**
     * Empty enter and leave callbacks, so subclasses such as TabTitleStyler supply only the
     * selection handling.
     */
    public abstract static class TabListenerAdapter implements PagerTitleView.OnPagerTitleChangeListener {

        @Override
        public void onEnter() {
        }

        @Override
        public void onLeave() {
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode instead of closing the screen. The default back handling
        // runs only outside search mode.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * currentFragment keeps the page-0 fragment it creates so the activity can filter it. It is
     * replaced whenever page 0 is created again.
     */
    public static final class MainPagerAdapter extends FragmentStateAdapter {
        public PermissionManagerAppFragment currentFragment = null;

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                currentFragment = new PermissionManagerAppFragment();
                return currentFragment;
            } else if (position == 1) {
                return new PermissionManagerLabelFragment();
            } else if (position == 2) {
                return new PermissionManagerSpecialAccessFragment();
            }

            // Any position other than 0 to 2 gets a new apps fragment that is not stored in
            // currentFragment. With getItemCount at 3 the pager asks only for 0 to 2.
            return new PermissionManagerAppFragment();
        }

        @Override
        public int getItemCount() {
            // This count must match the three titles built in onCreate, since the tab adapter uses
            // it both as its tab count and to divide the tab width.
            return 3;
        }
    }
}
