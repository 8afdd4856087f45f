/*
 * Hosts the four-tab main screen with a side drawer and a title bar. onCreate wires up the drawer
 * menu and the title-bar buttons. It then asks the presenter to start its scan unless a stored
 * flag turns the scan off. getTabConfig supplies the tabs and colours, and onStart recolours the
 * tab icons through the tab controller, which must exist by then. Permission results go to the
 * Clean tab's fragment, and updateTitleBarImage swaps the title artwork to match a given fragment.
 */
package phone.master.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.common.y_2;

import mvp.RequiresPresenter;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;

import contract.MainView;
import contract.ScanPresenter;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import app.core.LicenseStatusHandler;

import media.MediaScanner;

import menu.MenuClickListener;

import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.videocompress.ui.activity.ActionCallbackAdapter;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.presenter.MainPresenter;

import tabpager.TabPagerController;

import app.main.tabs.BatteryFragment;
import app.main.tabs.BatteryTabItem;
import app.main.tabs.CleanFragment;
import app.main.tabs.CleanTabItem;
import app.main.tabs.MoreFragment;
import app.main.tabs.MoreTabItem;
import tabs.NetworkFragment;
import app.main.tabs.NetworkTabItem;

import main.ui.MainActivity2;

import upgrade.UpgradeClickListener;

import util.IoUtils;

import tabview.TabIconView;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends MainActivity2<ScanPresenter> implements MainView, MediaScanner {
    public static final Logger2 log = new Logger2("MainActivity");

    /**
     * These are the keys given as the first argument of each TabItem in getTabItems; tab order
     * comes from that list, not from these names.
     */
    public static final String cleanTabName = "Clean";
    public static final String batteryTabName = "Battery";
    public static final String networkTabName = "Network";
    public static final String moreTabName = "More";

    /**
     * Returns the activity itself; MainPresenter uses it to build the scan task and to reach the
     * application context.
     */
    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * These are filled in onCreate and are null before it, so onBackPressed and
     * updateTitleBarImage depend on onCreate having run.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TitleBar titleBar;
    public ImageView titleBarImage;

    @Override
    public final void onBackPressed() {
        // An open drawer is closed first; only when it is already closed does Back reach the
        // default handling.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This call must come first: this method sets no content view itself, so the lookups below
        // depend on the layout being in place after super.onCreate.
        super.onCreate(savedInstanceState);
        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        titleBarImage = findViewById(R.id.iv_title_bar_txt);
        drawerLayout = findViewById(R.id.dl_main);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon in its own drawable colours, and the next line
        // gives the item text one colour for every state.
        navigationView.setItemIconTintList(null);
        navigationView.setItemTextColor(ColorStateList.valueOf(0xff414d5b));
        navigationView.getHeaderView(0);
        MenuItem likeMenu = navigationView.getMenu().findItem(R.id.item_like);
        likeMenu.setTitle(getString(R.string.item_text_i_like_the_app, getString(com.bytedance.R.string.app_name)));
        // The Developer item exists only in developer mode; it is added in code with an Intent for
        // DeveloperActivity rather than coming from the menu resource.
        if (IoUtils.isDeveloperMode(this)) {
            MenuItem developerOptionMenu = navigationView.getMenu().add("Developer");
            developerOptionMenu.setIcon(R.drawable.ic_vector_bug);
            Intent intent = new Intent(MainActivity.this, DeveloperActivity.class);
            developerOptionMenu.setIntent(intent);
        }
        MenuItem upgradeMenuItem = navigationView.getMenu().findItem(R.id.item_remove_ads);
        boolean isPro = LicenseStatusHandler.isPro(this);
        // The upgrade item is always visible; isPro only picks which of two titles it shows.
        upgradeMenuItem.setVisible(true);
        upgradeMenuItem.setTitle(getString(isPro ? R.string.my_premium : R.string.upgrade_to_premium));
        navigationView.setNavigationItemSelectedListener(new ActionCallbackAdapter(this));
        // The widget entry is always added and the upgrade entry only for non-pro users, so the
        // list holds one or two items.
        ArrayList<TitleBar.i_2> buttonItems = new ArrayList<>();
        buttonItems.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_widget),
                new TitleBar.e_2(getString(R.string.title_widget)),
                new y_2(this, 20)));
        boolean licensePro = LicenseStatusHandler.isPro(this);
        if (!licensePro) {
            buttonItems.add(new TitleBar.i_2(
                    new TitleBar.b(R.drawable.ic_vector_no_ads),
                    new TitleBar.e_2(getString(R.string.upgrade_to_premium)),
                    new UpgradeClickListener(this)));
        }
        TitleBar.a_2 configure = titleBar.getConfigure();
        // The menu icon goes in its own field rather than in buttonItems, and both fields are set
        // before the configure calls.
        titleBar.g = new TitleBar.c_2(
                new TitleBar.b(R.drawable.ic_vector_menu),
                new MenuClickListener(this, 8));
        titleBar.h = buttonItems;
        configure.d(2);
        configure.a();
        SharedPreferences config = getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
        // This is true when the preferences are missing, when should_init_games was never written,
        // or when it is stored as true; only a stored false skips the scan.
        boolean shouldInitGames = config == null || config.getBoolean("should_init_games", true);
        if (shouldInitGames) {
            // getPresenter() returns the MainPresenter named in @RequiresPresenter, and its
            // startScan does nothing when no view is attached.
            getPresenter().startScan();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = null;
        // Finds the first CleanFragment among the attached fragments; any later matches are
        // ignored, and when there is none the result is only logged.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment f : fragmentList) {
                if (f instanceof CleanFragment) {
                    fragment = f;
                    break;
                }
            }
        }
        if (fragment == null) {
            log.warning("no EntryFragment", null);
            return;
        }
        CleanFragment frag = (CleanFragment) fragment;
        frag.updateMessageType();
    }

    @Override
    public final void onStart() {
        super.onStart();
        TabPagerController controller = this.tabController;
        if (controller == null) {
            // Thrown if the tab controller has not been set up by the time onStart runs.
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        // The selected tab takes the indicator colour and the rest take the background colour.
        // With currentTabPosition 2, Network gets the indicator colour and Clean, Battery and More
        // get the background colour. A null tab ends the loop, and a tab without a custom view is
        // skipped.
        for (int i = 0; i < controller.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = controller.tabLayout.getTabAt(i);
            if (tab == null) break;
            TabIconView tabView = (TabIconView) tab.getCustomView();
            if (tabView == null) continue;
            tabView.setIconColorFilter(i == controller.currentTabPosition
                    ? controller.style.getIndicatorColor() : controller.style.getBackgroundColor());
        }
    }

    @Override
    public final TabPagerController.TabConfig getTabConfig() {
        // Supplies the layout, view ids, tabs, colours and behaviour flags for the tab screen.
        return new TabPagerController.TabStyle() {
            @Override
            public Context getContext() {
                return MainActivity.this;
            }

            @Override
            public int getLayoutRes() {
                return R.layout.activity_main;
            }

            @Override
            public int getViewPagerId() {
                return R.id.vp_content;
            }

            @Override
            public int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public boolean isScrollable() {
                return true;
            }

            @Override
            public List<TabPagerController.TabItem> getTabItems() {
                // Each TabItem pairs a key, an item built with this activity, and a fragment
                // class. In list order Clean, Battery, Network and More sit at positions 0 to 3,
                // and getDefaultTabIndex 0 picks Clean.
                ArrayList<TabPagerController.TabItem> tabItems = new ArrayList<>(3);
                tabItems.add(new TabPagerController.TabItem(cleanTabName,
                        new CleanTabItem(MainActivity.this), CleanFragment.class));
                tabItems.add(new TabPagerController.TabItem(batteryTabName,
                        new BatteryTabItem(MainActivity.this), BatteryFragment.class));
                tabItems.add(new TabPagerController.TabItem(networkTabName,
                        new NetworkTabItem(MainActivity.this), NetworkFragment.class));
                tabItems.add(new TabPagerController.TabItem(moreTabName,
                        new MoreTabItem(MainActivity.this), MoreFragment.class));
                return tabItems;
            }

            @Override
            public int getBackgroundColor() {
                return 0xb381868f;
            }

            @Override
            public int getIndicatorColor() {
                // This colour comes from the active theme's colorPrimary rather than a fixed value
                // like the other colours.
                return getResources().getColor(com.ironsource.sdk.mediation.R.color.colorPrimary, getTheme());
            }

            @Override
            public int getTitleColor() {
                return 0xffffffff;
            }

            @Override
            public boolean isAnimationEnabled() {
                return true;
            }

            @Override
            public boolean isSwipeEnabled() {
                return true;
            }

            @Override
            public boolean isTabIndicatorVisible() {
                return true;
            }

            @Override
            public int getOffscreenPageLimit() {
                return 3;
            }

            @Override
            public int getTabMode() {
                return 0;
            }

            @Override
            public int getDefaultTabIndex() {
                return 0;
            }

            @Override
            public void onTabsReady() {
            }
        };
    }

    /**
     * Any fragment that is not Battery, Network or More gets the logo image, including a
     * CleanFragment or null.
     */
    public final void updateTitleBarImage(Fragment currentFragment){
        if (currentFragment instanceof BatteryFragment){
            titleBarImage.setImageResource(R.drawable.img_vector_text_battery);
        }else if (currentFragment instanceof NetworkFragment){
            titleBarImage.setImageResource(R.drawable.img_vector_text_network);
        }else if (currentFragment instanceof MoreFragment){
            titleBarImage.setImageResource(R.drawable.img_vector_text_tools);
        }else {
            titleBarImage.setImageResource(R.drawable.img_vector_text_logo);
        }
    }

}
