/*
 * Runs the app manager screen: a tabbed ViewPager2 of AppListFragment pages with a tab indicator,
 * a title bar that can switch into search mode, and uninstall and backup buttons driven by the
 * selected package set. The ScanView2 callbacks store results and flags in the shared ListState
 * and then re-feed, re-filter or redraw every page, and the same state is exposed back through the
 * AppListProvider getters. Uninstall goes through the system DELETE screen and returns through
 * onActivityResult. Backup progress and results use dialog fragments found again by tag. The
 * nested dialog fragments cast their host to this activity.
 */
package ora.lib.appmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.callback2.DispatchingDialogClickListener;
import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import app.common.util.UiUtils;
import app.ui.backup.AppSelectionView;
import app.ui.backup.ScanView2;
import app.permission.DialogClickListener;

import com.velvotra.core.AdsManager;
import com.facebook.internal.h0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import media.MediaScanner;

import logging.Logger2;

import model.AppInfo;

import appsize.AppSizeProvider;

import adapter.AppListAdapter;
import adapter.AppPagerAdapter;

import ui.BaseBottomSheetDialogFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import appmanagerui.AppListFragment;

import provider.AppListProvider;

import app.ads.TipIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;

import imageloader.ImageLoader;

import navigation.PagerNavigator;

import navigator.TabNavigator;

import ora.lib.appmanager.ui.presenter.AppManagerPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import task.TaskRunner;

import util.CurrencyUtils;
import utils.SystemProperties;

import breakin.BreakInAlertHelper;

import hi.AppDetailsClickListener;
import hi.AppManagerTabAdapter;
import handler.AntivirusClickListener;
import handler.CheckPermissionsClickListener;
import hi.ConfirmClickListener;
import hi.PermissionGrantClickListener;
import hi.SearchTextListener;
import handler.ShareAppClickListener;

/**
 * onCreate ends with getPresenter().refresh(), and onActivityResult passes finished deletes and
 * granted all-files access back to the presenter.
 */
@RequiresPresenter(AppManagerPresenter.class)
public class AppManagerActivity extends BaseFinishActivity<AppSelectionView>
        implements ScanView2, AppListProvider, MediaScanner {

    /**
     * Holds the shared list state that the ScanView2 callbacks write and getAppList, isLoading and
     * isUsageAccessGranted expose; apps stays null until showResults sets it.
     */
    public static final class ListState {
        public boolean loading = false;
        public boolean usageAccessGranted = false;
        public List<AppInfo> apps;
    }

    public static final Logger2 LOG = new Logger2("AppManagerActivity");

    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * When true, onResume and onDestroy clear the TipIndicator for this activity.
     */
    public boolean manageStorageRequested = false;
    public BreakInAlertHelper titleBarHelper;
    public Button backupButton;
    public Button uninstallButton;
    public AppPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public MagicIndicator tabIndicator;
    public View buttonLayout;
    /**
     * Holds the packages chosen for uninstall or backup. Its size drives the button labels and
     * enabled state in updateButtons, and reloadAppLists empties it.
     */
    public HashSet selectedPackages = new HashSet<>();
    public final ListState state = new ListState();
    public TitleBar titleBar;

    /**
     * Leaving search mode clears the typed text and passes null to applySearchFilter for every
     * page. Any mode other than View or Search closes the screen through finish, which goes
     * through the interstitial flow.
     */
    public final TitleBar.TitleModeChangeListener titleBarListener = new TitleBar.TitleModeChangeListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode mode) {
            if (mode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                applySearchFilter(AppManagerActivity.this, null);
            } else if (mode == TitleBar.TitleMode.Search) {
                LOG.info("onTitle Mode changed to search");
            } else {
                finish();
            }
        }
    };
    public final AppListAdapter.Callback backupCallback = new AppListAdapter.Callback() {
        
    };
    /**
     * Holds a request to resume once all-files access is granted, either a package set or a target
     * path; it is read in onActivityResult for request 1647.
     */
    public PendingSelection pendingData;

    /**
     * Copies pager scroll state, offsets and selection onto the indicator's TabNavigator, and
     * shows or hides the bottom buttons for the selected page.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageScrollStateChanged(int state) {
            // A null navigator skips the update. Otherwise it is cast to TabNavigator, the type
            // onCreate passes to setNavigator, and the scroll state is copied only once that
            // navigator has a pager.
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                TabNavigator tabNavigator = (TabNavigator) navigator;
                if (tabNavigator.pager != null) {
                    tabNavigator.scrollHelper.scrollState = state;
                }
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                ((TabNavigator) navigator).handlePageScrolled(position, positionOffset);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            PagerNavigator navigator = tabIndicator.c;
            if (navigator != null) {
                ((TabNavigator) navigator).selectTab(position);
            }
            // Only the first four positions that already have a fragment adjust the buttons; other
            // positions leave visibility and button state untouched.
            if (position < 4 && pagerAdapter.getFragment(position) != null) {
                // With usage access granted, the tabs of type 2 and 3 hide the bottom buttons
                if (state.usageAccessGranted) {
                    // index1 becomes the first of the four positions whose tab type is 2, and
                    // index2 the first whose type is 3; if none matches, the index falls back to
                    // 0. For example, with tabTypes {0, 1, 2, 3} the buttons hide on pages 2 and 3
                    // and show on pages 0 and 1, while with no type-2 entry page 0 would hide
                    // them.
                    int index1 = 0;
                    int index2 = 0;
                    while (true) {
                        int[] tabTypes = AppPagerAdapter.tabTypes;
                        if (index1 >= 4) {
                            index1 = 0;
                            break;
                        } else if (tabTypes[index1] == 2) {
                            break;
                        } else {
                            index1++;
                        }
                    }
                    if (position != index1) {
                        while (true) {
                            int[] tabTypes2 = AppPagerAdapter.tabTypes;
                            if (index2 >= 4) {
                                index2 = 0;
                                break;
                            } else if (tabTypes2[index2] == 3) {
                                break;
                            } else {
                                index2++;
                            }
                        }
                        if (position != index2) {
                            buttonLayout.setVisibility(View.VISIBLE);
                        } else {
                            buttonLayout.setVisibility(View.GONE);
                        }
                    } else {
                        buttonLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Without usage access every page shows the buttons.
                    buttonLayout.setVisibility(View.VISIBLE);
                }
                // Refreshes the labels and enabled state from the current selection once
                // visibility is settled.
                updateButtons();
            }
        }
    };

    /**
     * Clears the selection and hands every page the provider's list. The fragment's apps field
     * keeps the provider's own list, while applyAppList receives a separate ArrayList, so changes
     * to that copy do not alter state.apps. A null list becomes an empty one.
     */
    public final void reloadAppLists() {
        selectedPackages.clear();
        updateButtons();
        for (AppListFragment fragment : pagerAdapter.getFragments()) {
            FragmentActivity activity = fragment.getActivity();
            // Fragments whose activity is not an AppListProvider, including detached ones whose
            // getActivity is null, are skipped.
            if (activity instanceof AppListProvider) {
                AppListProvider provider = (AppListProvider) activity;
                List<AppInfo> apps = provider.getAppList();
                fragment.apps = apps;
                List<AppInfo> arrayList;
                if (apps == null) {
                    arrayList = new ArrayList<>();
                } else {
                    arrayList = new ArrayList<>(apps);
                }
                fragment.applyAppList(arrayList);
            }
        }
    }

    /**
     * Stores the query on every fragment and runs a new AppNameFilter over that fragment's
     * adapter. The View-mode branch of the title bar listener passes null here.
     */
    public static void applySearchFilter(AppManagerActivity activity, String query) {
        for (AppListFragment fragment : activity.pagerAdapter.getFragments()) {
            fragment.searchText = query;
            AppListAdapter adapter = fragment.adapter;
            new AppListAdapter.AppNameFilter(adapter).filter(fragment.searchText);
        }
    }

    /**
     * A null or empty selection resets the uninstall label and disables both buttons. Otherwise
     * the label shows the count and both buttons are enabled; for example, three selected packages
     * give uninstall_with_count formatted with 3.
     */
    public final void updateButtons() {
        HashSet hashSet = selectedPackages;
        if (hashSet == null || hashSet.size() <= 0) {
            uninstallButton.setText(getString(R.string.uninstall));
            uninstallButton.setEnabled(false);
            backupButton.setEnabled(false);
        } else {
            uninstallButton.setText(getString(R.string.uninstall_with_count, selectedPackages.size()));
            uninstallButton.setEnabled(true);
            backupButton.setEnabled(true);
        }
    }

    /**
     * Request 1 is the DELETE intent started by showAppName, so its result tells the presenter a
     * delete finished. Request 1647 acts only on API 30 or later and only when all-files access is
     * now granted. A pending package set takes precedence and returns early; otherwise a non-empty
     * pending target path is added through the presenter.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            getPresenter().onDeleteFinished();
        } else if (requestCode == 1647 && Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()) {
            // Back from the all-files access screen with the access granted
            PendingSelection pending = pendingData;
            if (pending != null) {
                if (pending.selectedPackages != null) {
                    ((AppSelectionView) getPresenter()).showExcludedPackages((HashSet) pending.selectedPackages);
                    return;
                }
                if (!TextUtils.isEmpty(pendingData.targetPath)) {
                    getPresenter().addPackage(pendingData.targetPath);
                }
            }
        }
    }

    /**
     * Does nothing when the current page has no fragment. Otherwise it updates the buttons and
     * redraws every other page; the current page's adapter is not notified here.
     */
    @Override
    public final void refreshOtherTabs() {
        int currentTab = viewPager.getCurrentItem();
        AppListFragment currentFragment = pagerAdapter.getFragment(currentTab);
        if (currentFragment != null) {
            updateButtons();
            for (AppListFragment fragment : pagerAdapter.getFragments()) {
                if (fragment != currentFragment) {
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Back first leaves search mode, and the default back handling runs only from view mode.
     */
    @Override
    public final void onBackPressed() {
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * reloadAppLists reads pagerAdapter and both buttons, so it runs only after they are found.
     * The presenter refresh comes last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        long currentTime = System.currentTimeMillis();
        // Each entry stores the current time under
        // last_enter_app_manager_time.
        SharedPreferences sharedPreferences = getSharedPreferences("app_manager", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putLong("last_enter_app_manager_time", currentTime);
            edit.apply();
        }
        // The helper is tied to the screen title; it is started here and stopped in onDestroy.
        BreakInAlertHelper breakInAlertHelper = new BreakInAlertHelper(this, R.string.title_app_manager);
        titleBarHelper = breakInAlertHelper;
        breakInAlertHelper.start();
        selectedPackages = new HashSet<>();

        // Settings is added before search, so it comes first in the list the title bar receives.
        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        TitleBar.ButtonItem searchItem = new TitleBar.ButtonItem(new TitleBar.IconResource(R.drawable.th_ic_vector_search), new TitleBar.TextResource(R.string.search), new androidx.media3.exoplayer.video.b(AppManagerActivity.this, 20));
        TitleBar.ButtonItem settingsItem = new TitleBar.ButtonItem(new TitleBar.IconResource(R.drawable.ic_vector_manage_backup), new TitleBar.TextResource(com.ironsource.sdk.mediation.R.string.settings), new androidx.core.view.inputmethod.a_2(AppManagerActivity.this, 20));
        titleBarItems.add(settingsItem);
        titleBarItems.add(searchItem);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        this.titleBar = titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_manager);
        titleBar.buttonItems = titleBarItems;
        titleBar.searchTextListener = new SearchTextListener(AppManagerActivity.this);
        titleBar.searchActionListener = new ClickActionListener(AppManagerActivity.this, 5);
        configure.setBackButtonListener(new ActionClickListener(AppManagerActivity.this, 14));
        titleBar.titleModeChangeListener = titleBarListener;
        configure.apply();

        viewPager = findViewById(R.id.vp_content);
        // Keeps pages up to four positions away from the current one alive instead of recreating
        // them.
        viewPager.setOffscreenPageLimit(4);
        AppPagerAdapter appPagerAdapter = new AppPagerAdapter(AppManagerActivity.this);
        pagerAdapter = appPagerAdapter;
        viewPager.setAdapter(appPagerAdapter);

        buttonLayout = findViewById(R.id.ll_buttons);
        uninstallButton = findViewById(R.id.btn_uninstall);
        uninstallButton.setOnClickListener(new h0_2(AppManagerActivity.this, 10));
        // Both buttons start disabled because the selection is empty; updateButtons enables them
        // once packages are selected.
        uninstallButton.setEnabled(false);
        backupButton = findViewById(R.id.btn_backup);
        backupButton.setOnClickListener(new ActivityClickListener(AppManagerActivity.this, 14));
        backupButton.setEnabled(false);

        tabIndicator = findViewById(R.id.tl_tabs);
        TabNavigator tabNavigator = new TabNavigator(this);
        tabNavigator.setAdjustMode(false);
        tabNavigator.setAdapter(new AppManagerTabAdapter(this));
        tabIndicator.setNavigator(tabNavigator);

        // Unregistered again in onDestroy.
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        // state.apps is still null here, so every page starts with an empty list until showResults
        // supplies one.
        reloadAppLists();
        getPresenter().refresh();
    }

    @Override
    public final void onDestroy() {
        titleBarHelper.stop();
        if (manageStorageRequested) {
            TipIndicator.clearIndicator(this);
        }
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (manageStorageRequested) {
            TipIndicator.clearIndicator(this);
        }
    }

    /**
     * Closing is routed through an interstitial request. Both outcomes end in finishActivity, so
     * the screen closes whether or not an ad is shown.
     */
    @Override
    public final void finish() {
        UiUtils.showInterstitialAd(this, "I_AppManager", new UiUtils.InterstitialCallback() {
            @Override
            public final void onReadyToShowAd(Activity activity, String scene) {
                AdsManager.getInstance().showInterstitialAd(activity, scene, null);
                Logger2 log = AppManagerActivity.LOG;
                AppManagerActivity.this.finishActivity();
            }

            @Override
            public final void onNoAdToShow(Activity activity) {
                Logger2 log = AppManagerActivity.LOG;
                AppManagerActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final List<AppInfo> getAppList() {
        return state.apps;
    }

    @Override
    public final boolean isUsageAccessGranted() {
        return state.usageAccessGranted;
    }

    /**
     * Stores the flag and asks every fragment to refresh. showEmpty passes false and onScanStarted
     * passes true.
     */
    public final void setUsageAccessGranted(boolean granted) {
        state.usageAccessGranted = granted;
        for (AppListFragment fragment : pagerAdapter.getFragments()) {
            fragment.refresh();
        }
    }

    @Override
    public final boolean isLoading() {
        return state.loading;
    }

    @Override
    public final void showEmpty() {
        setUsageAccessGranted(false);
    }

    /**
     * Opens the system uninstall screen for the package with request code 1, which
     * onActivityResult maps to onDeleteFinished.
     */
    @Override
    public final void showAppName(String packageName) {
        safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, new Intent(
                "android.intent.action.DELETE", Uri.parse("package:" + packageName)), 1);
    }

    /**
     * Replaces the shared list and re-feeds all pages, which also clears the selection.
     */
    @Override
    public final void showResults(List<AppInfo> appList) {
        state.apps = appList;
        reloadAppLists();
    }

    /**
     * Pages whose loadState is 3 are rebuilt from a copy of their stored list, with null becoming
     * empty; all other pages are only redrawn.
     */
    @Override
    public final void showCancelled() {
        for (AppListFragment fragment : pagerAdapter.getFragments()) {
            AppListFragment.LOG.info("==> showLoadAppLastUsedTimeCompleted");
            List<AppInfo> arrayList;
            if (fragment.loadState == 3) {
                List<AppInfo> list2 = fragment.apps;
                if (list2 == null) {
                    arrayList = new ArrayList<>();
                } else {
                    arrayList = new ArrayList<>(list2);
                }
                fragment.applyAppList(arrayList);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same pattern as showCancelled, but the pages with loadState 2 are rebuilt.
     */
    @Override
    public final void showResultPage() {
        for (AppListFragment fragment : pagerAdapter.getFragments()) {
            AppListFragment.LOG.info("==> notifyLoadAppSizeCompleted");
            List<AppInfo> arrayList;
            if (fragment.loadState == 2) {
                List<AppInfo> list2 = fragment.apps;
                if (list2 == null) {
                    arrayList = new ArrayList<>();
                } else {
                    arrayList = new ArrayList<>(list2);
                }
                fragment.applyAppList(arrayList);
            } else {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onScanStarted() {
        setUsageAccessGranted(true);
    }

    /**
     * Clears the loading flag and refreshes every page through the adapter.
     */
    @Override
    public final void onScanFinished() {
        state.loading = false;
        pagerAdapter.refreshAll();
    }

    /**
     * Sets the loading flag, the reverse of onScanFinished, and refreshes every page.
     */
    @Override
    public final void hideProgress() {
        state.loading = true;
        pagerAdapter.refreshAll();
    }

    /**
     * Opens a non-cancelable progress dialog tagged backup_apk_progress_dialog, the tag
     * updateProgress and showScore use to find it. With totalCount 5 the text is
     * backing_up_apps_progress with 1 and 5; a total of 1 or less uses backing_up_one_app.
     */
    @Override
    public final void showVirusFound(int totalCount, String path) {
        String title = totalCount > 1 ?
                getString(R.string.backing_up_apps_progress, 1, totalCount) :
                getString(R.string.backing_up_one_app);

        getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = title;
        parameter.cancelable = false;
        // The path is carried as the dialog parameter's id.
        parameter.id = path;

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle b = new Bundle();
        b.putParcelable("parameter", parameter);
        fragment.setArguments(b);
        fragment.progressListener = null;
        fragment.showSafely(this, "backup_apk_progress_dialog");
    }

    /**
     * Ignored when the tagged fragment is missing or is not a ProgressDialogFragment. Both the
     * stored parameter message and the visible text are set; for example, current 2 of total 4
     * gives backing_up_apps_progress with 2 and 4.
     */
    @Override
    public final void updateProgress(int current, int total) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        if (dialogFragment instanceof ProgressDialogFragment) {
            ProgressDialogFragment progressDialog = (ProgressDialogFragment) dialogFragment;
            String progressText = total > 1 ?
                    getString(R.string.backing_up_apps_progress, current, total) :
                    getString(R.string.backing_up_one_app);

            progressDialog.parameter.message = progressText;
            progressDialog.messageTextView.setText(progressText);
        }
    }

    /**
     * Closes the tagged progress dialog, with dismissSafely for an AlertDialogFragment and
     * otherwise a plain dismiss whose exceptions are swallowed. It then shows the result dialog
     * with RESULT, SUCCESS_COUNT and TOTAL_COUNT, the keys BackupResultDialog reads.
     */
    @Override
    public final void showScore(int successCount, int totalCount, boolean success) {
        Logger2 log = UiUtils.LOG;
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        if (dialogFragment != null) {
            if (dialogFragment instanceof AlertDialogFragment) {
                AlertDialogFragment alertDialog = (AlertDialogFragment) dialogFragment;
                alertDialog.dismissSafely(this);
            } else {
                try {
                    dialogFragment.dismiss();
                } catch (Exception e) {
                }
            }
        }

        BackupResultDialog resultDialog = new BackupResultDialog();
        Bundle b = new Bundle();
        b.putBoolean("RESULT", success);
        b.putInt("SUCCESS_COUNT", successCount);
        b.putInt("TOTAL_COUNT", totalCount);
        resultDialog.setArguments(b);
        resultDialog.showSafely(this, "backup_apk_result_dialog");
    }

    /**
     * Sends the path as plain text through an ACTION_SEND intent.
     */
    @Override
    public final void showScanningPath(String path) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TEXT", path);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, shareIntent);
    }

    @Override
    public final AppListAdapter.Callback getBackupCallback() {
        return backupCallback;
    }

    /**
     * Bottom sheet with one app's details and action rows. It reads APP_PKG_NAME, APP_DATE,
     * APP_NAME and APP_VERSION from its arguments and casts its activity to AppManagerActivity, so
     * it has to be hosted there.
     */
    public static class AppInfoDialog extends BaseBottomSheetDialogFragment {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        /**
         * Recomputes the sheet limits after a configuration change, since the usable height
         * depends on the current screen size and title bar height; the values match those set in
         * onCreateDialog.
         */
        @Override
        public final void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            Context context = requireContext();
            int titleBarHeight = ((AppManagerActivity) requireActivity()).titleBar.getMeasuredHeight();
            int screenHeight = SystemProperties.getScreenSize(context).y - titleBarHeight;

            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            BottomSheetBehavior behavior = dialog.getBehavior();
            behavior.setHideable(true);
            behavior.setSkipCollapsed(true);
            behavior.setMaxHeight(screenHeight);
            behavior.setPeekHeight(screenHeight * 2 / 3);
            behavior.setHalfExpandedRatio(0.6666667F);
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            FragmentActivity activity = requireActivity();
            AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
            String packageName = arguments.getString("APP_PKG_NAME");
            long installDate = arguments.getLong("APP_DATE");
            String label = arguments.getString("APP_NAME");
            String versionName = arguments.getString("APP_VERSION");

            AppInfo appInfo = new AppInfo(packageName);
            View view = View.inflate(getActivity(), R.layout.dialog_app_info, null);
            ImageView icon = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_app_icon);
            TextView name = view.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_name);
            TextView pkg = view.findViewById(R.id.tv_package_name);
            TextView size = view.findViewById(R.id.tv_app_size);
            TextView date = view.findViewById(R.id.tv_install_time);
            TextView version = view.findViewById(com.ironsource.sdk.mediation.R.id.tv_app_version);

            ImageLoader.with(activity).load(appInfo).into(icon);
            name.setText(label);
            pkg.setText(packageName);

            // Install times at or before midnight of 01-01-2000, parsed in the default time zone,
            // show pre_installed; later times get a relative date.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date refDate = null;
            try {
                refDate = dateFormat.parse("01-01-2000");
            } catch (ParseException e) {
                // ignored
            }

            if (installDate > refDate.getTime())
                date.setText(UiUtils.formatRelativeDate(activity, installDate));
            else
                date.setText(getString(R.string.pre_installed));

            version.setText(versionName);

            // When the provider returns -2 no size is shown. The row reads calculating when usage
            // access is granted and need_permission when it is not.
            long appSize = AppSizeProvider.getInstance().getAppSize(appInfo.packageName);
            if (appSize != -2)
                size.setText(CurrencyUtils.formatFileSize(appSize));
            else {
                if (appManagerActivity.state.usageAccessGranted)
                    size.setText(R.string.calculating);
                else
                    size.setText(R.string.need_permission);
            }

            // Each action row gets its own listener carrying this dialog, the activity and the
            // package name; the permissions row also receives the label.
            view.findViewById(R.id.v_backup_apk_row).setOnClickListener(new PermissionGrantClickListener(this, appManagerActivity, packageName));
            view.findViewById(R.id.v_show_detail_row).setOnClickListener(new AppDetailsClickListener(0, packageName, this, appManagerActivity));
            view.findViewById(R.id.v_share_app_row).setOnClickListener(new ShareAppClickListener(this, appManagerActivity, packageName, 0));
            view.findViewById(R.id.v_antivirus_row).setOnClickListener(new AntivirusClickListener(this, appManagerActivity, packageName, 0));
            view.findViewById(R.id.v_check_permissions).setOnClickListener(new CheckPermissionsClickListener(this, appManagerActivity, label, packageName));
            view.findViewById(R.id.v_uninstall).setOnClickListener(new ConfirmClickListener(this, appManagerActivity, packageName, 1));

            Context context = requireContext();
            BottomSheetDialog dialog = new BottomSheetDialog(context, getTheme());
            dialog.setContentView(view);

            BottomSheetBehavior behavior = dialog.getBehavior();
            behavior.setHideable(true);
            behavior.setSkipCollapsed(true);

            int titleBarHeight = appManagerActivity.titleBar.getMeasuredHeight();
            int screenHeight = SystemProperties.getScreenSize(context).y - titleBarHeight;

            behavior.setMaxHeight(screenHeight);
            // The height left under the title bar caps the sheet, and two thirds of it, by integer
            // division, is the peek height. For example, a 2400 px screen with a 160 px title bar
            // gives a max of 2240 and a peek of 1493.
            behavior.setPeekHeight(screenHeight * 2 / 3);
            behavior.setHalfExpandedRatio(0.6666667F);

            return dialog;
        }
    }

    /**
     * Logs a fixed trace line through Logger, then starts the intent for a result only when it is
     * not null. A null intent is silently ignored.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent != null) {
            componentActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same guard as the wrapper above, but for a plain startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Carries either a package set or a target path. onActivityResult uses the set when present
     * and uses the path only otherwise; the set reference is stored as given.
     */
    public static final class PendingSelection {

        public final Set<String> selectedPackages;
        public final String targetPath;

        public PendingSelection(HashSet selectedPackages, String targetPath) {
            this.selectedPackages = selectedPackages;
            this.targetPath = targetPath;
        }
    }

    /**
     * Base for task listeners that need no start or cancel handling. Both are final no-ops, so
     * subclasses supply only the remaining callbacks.
     */
    public abstract static class EmptyDialogListener implements TaskRunner.Listener {

        @Override
        public final void onCancel() {
        }

        @Override
        public final void onStart() {
        }
    }

    /**
     * Reports a finished backup from the arguments written by showScore; without arguments a
     * default dialog is returned.
     */
    public static class BackupResultDialog extends AlertDialogFragment.HostedDialogFragment<AppManagerActivity> {

        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            FragmentActivity activity = getActivity();
            if (arguments == null)
                return createDefaultDialog();

            boolean status = arguments.getBoolean("RESULT");
            int successCount = arguments.getInt("SUCCESS_COUNT");
            int totalCount = arguments.getInt("TOTAL_COUNT");

            View dialogView = View.inflate(activity, R.layout.dialog_app_backup_result, null);
            TextView backupResultTv = dialogView.findViewById(R.id.tv_backup_result);
            // Success shows the success count, and failure shows how many failed; for example,
            // TOTAL_COUNT 5 with SUCCESS_COUNT 3 reports 2.
            backupResultTv.setText(status ?
                    getString(R.string.backup_success_result, successCount) :
                    getString(R.string.backup_failed_result, totalCount - successCount)
            );

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.backup);
            builder.customView = dialogView;
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.ok, null);
            // OK has no listener and is tinted gray; the cast requires the host to be
            // AppManagerActivity.
            int color = ((AppManagerActivity) getActivity()).getColor(R.color.th_text_gray);
            builder.negativeTextColorSet = true;
            builder.negativeTextColor = color;
            builder.setPositiveButton(R.string.check, new DispatchingDialogClickListener(this, 7));
            return builder.build();
        }
    }

    /**
     * Asks before uninstalling UNINSTALL_APPS_COUNT apps; with no activity or no arguments it
     * returns the default dialog.
     */
    public static class UninstallConfirmDialog extends AlertDialogFragment.HostedDialogFragment<AppManagerActivity> {

        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            CharSequence message;
            if (getActivity() == null || arguments == null)
                return createDefaultDialog();

            int uninstallAppCount = arguments.getInt("UNINSTALL_APPS_COUNT");
            long freeUpSpaceSize = arguments.getLong("FREE_UP_SPACE_SIZE");
            // With a positive FREE_UP_SPACE_SIZE, the confirm text and a formatted free-space
            // sentence are joined and parsed as HTML. A zero or negative size shows the confirm
            // text alone.
            if (freeUpSpaceSize > 0) {
                message = Html.fromHtml(android.support.v4.media.b.l(getString(R.string.dialog_msg_uninstall_confirm, uninstallAppCount))
                        .append(getString(R.string.text_uninstall_will_free_up_space, CurrencyUtils.formatFileSize(freeUpSpaceSize)))
                        .toString());
            } else {
                message = getString(R.string.dialog_msg_uninstall_confirm, uninstallAppCount);
            }

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.uninstall);
            builder.message = message;
            builder.setPositiveButton(R.string.uninstall, new DispatchingDialogClickListener(this, 8));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);

            return builder.build();
        }
    }

    /**
     * Asks before backing up BACKUP_APPS_COUNT apps. Backup confirms through DialogClickListener
     * and Cancel has no listener; with no activity or no arguments it returns the default dialog.
     */
    public static class BackupConfirmDialog extends AlertDialogFragment.HostedDialogFragment<AppManagerActivity> {

        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            if (getActivity() == null || arguments == null)
                return createDefaultDialog();

            String message = getString(R.string.dialog_msg_backup_confirm, arguments.getInt("BACKUP_APPS_COUNT"));

            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.backup);
            builder.message = message;
            builder.setPositiveButton(R.string.backup, new DialogClickListener(this, 1));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);

            return builder.build();
        }
    }
}
