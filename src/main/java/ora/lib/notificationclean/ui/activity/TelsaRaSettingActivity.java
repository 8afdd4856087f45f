/*
 * Settings screen that lists apps for notification cleaning, with a master switch and a searchable
 * list. onCreate sets up the title bar with a search item and copies the enabled state into the
 * switch, the adapter and the mask. It then asks the presenter to load the app list through the
 * package manager. The SettingView callbacks showLoading and showAppList swap between the loading
 * layout and the list. Search text is kept in searchText; leaving search mode clears it and resets
 * the adapter's filter.
 */
package ora.lib.notificationclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseFinishActivity;
import app.telsara.listeners.FinishClickListener;
import app.telsara.listeners.SearchTextListener;
import app.telsara.listeners.SettingsCheckedChangeListener;
import app.telsara.listeners.TitleBarSearchListener;
import app.telsara.listeners.ViewModeClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import model.AppNotificationInfo;
import telsara.TelsaRaManager;

import ora.lib.notificationclean.ui.presenter.NotificationCleanSettingPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import adapters.NotificationCleanSettingAdapter;

import contract.SettingPresenterApi;
import contract.SettingView;

@RequiresPresenter(NotificationCleanSettingPresenter.class)
public class TelsaRaSettingActivity extends BaseFinishActivity<SettingPresenterApi> implements SettingView {
    public static final Logger2 logger = Logger2.forClass(TelsaRaSettingActivity.class);
    public NotificationCleanSettingAdapter adapter;
    public final NotificationCleanSettingAdapter.ItemListener itemListener = new NotificationCleanSettingAdapter.ItemListener() {
    };
    /**
     * Covers the list while the feature is off. onCreate sets its visibility from
     * isTelsaRaEnabled, and showAppList sets it from the notification_clean_enabled preference.
     */
    public View maskView;
    public TelsaRaManager prefManager;
    public ThinkRecyclerView recyclerView;
    public TitleBar.i_2 searchItem;
    /**
     * Current search text, null outside search; showAppList applies it again so a reload during
     * search keeps the list filtered.
     */
    public String searchText = null;
    public LinearLayout loadingLayout;
    public ViewGroup switchLayout;
    /**
     * Title-mode listener: View mode clears both the title bar's search text and searchText, then
     * runs the app filter with null. Search mode only logs, and any other mode is logged as an
     * error.
     */
    public final TitleBar.d_2 titleModeListener = new TitleBar.d_2() {
        @Override
        public final void a(TitleBar.j_2 mode) {
            if (mode == TitleBar.j_2.View) {
                TelsaRaSettingActivity.this.titleBar.setSearchText(null);
                TelsaRaSettingActivity.this.searchText = null;
                TelsaRaSettingActivity.this.adapter.appFilter.filter(null);
            } else if (mode == TitleBar.j_2.Search) {
                TelsaRaSettingActivity.logger.info("onTitle Mode changed to search");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Should not changed to this mode: ");
                stringBuilder.append(mode);
                TelsaRaSettingActivity.logger.error(stringBuilder.toString(), null);
            }
        }
    };
    public TitleBar titleBar;

    @Override
    public final void showAppList(List<AppNotificationInfo> appInfoList) {
        logger.info("==> showAppList");
        this.loadingLayout.setVisibility(View.GONE);
        this.switchLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        if (prefs == null ? false : prefs.getBoolean("notification_clean_enabled", false)) {
            this.maskView.setVisibility(View.GONE);
        } else {
            this.maskView.setVisibility(View.VISIBLE);
        }
        // Both fields start as the same list object, so the unfiltered and filtered lists match
        // until a filter runs.
        this.adapter.appList = appInfoList;
        this.adapter.filteredAppList = appInfoList;
        this.adapter.notifyDataSetChanged();
        // Null or empty search text skips filtering and leaves the whole list shown.
        if (!TextUtils.isEmpty(this.searchText)) {
            this.adapter.appFilter.filter(this.searchText);
        }
    }

    @Override
    public final void showLoading() {
        // Only the list and the loading layout swap; the switch row keeps its current visibility.
        this.recyclerView.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_notification_clean_setting);
        this.prefManager = TelsaRaManager.getInstance(this);
        ArrayList<TitleBar.i_2> titleMenuItems = new ArrayList<>();
        this.searchItem = new TitleBar.i_2(new TitleBar.b(R.drawable.ic_vector_search), new TitleBar.e_2(R.string.search), new TitleBarSearchListener(this));
        this.searchItem.e = this.prefManager.isTelsaRaEnabled();
        titleMenuItems.add(this.searchItem);
        this.titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = this.titleBar.getConfigure();
        configure.f(getString(com.ironsource.sdk.mediation.R.string.settings));
        // bar is the title bar behind configure; its menu list and listener fields are assigned
        // directly before configure.a() is called.
        TitleBar bar = configure.this$0;
        bar.h = titleMenuItems;
        configure.g(new FinishClickListener(this));
        bar.x = new SearchTextListener(this);
        bar.w = new ViewModeClickListener(this);
        bar.y = this.titleModeListener;
        configure.a();
        this.recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_notification_apps);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new NotificationCleanSettingAdapter(this);
        this.adapter.listener = this.itemListener;
        this.recyclerView.setAdapter(this.adapter);
        this.loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        this.switchLayout = (ViewGroup) findViewById(R.id.v_switch);
        this.maskView = findViewById(R.id.v_mask);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.sw_enable);
        // The switch, adapter.enabled and the mask all follow isTelsaRaEnabled before the listener
        // is attached below, so this first setChecked does not reach
        // SettingsCheckedChangeListener.
        if (this.prefManager.isTelsaRaEnabled()) {
            switchCompat.setChecked(true);
            this.adapter.enabled = true;
            this.adapter.notifyDataSetChanged();
            this.maskView.setVisibility(View.GONE);
        } else {
            switchCompat.setChecked(false);
            this.adapter.enabled = false;
            this.adapter.notifyDataSetChanged();
            this.maskView.setVisibility(View.VISIBLE);
        }
        switchCompat.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this));
        // Loading starts last, after the adapter and the layouts it will update exist.
        getPresenter().loadAppList(getPackageManager());
    }

    @Override
    public final void onBackPressed() {
        // In search mode, back only switches the title bar to View mode and keeps the activity
        // open; outside search mode the default back handling runs.
        if (this.titleBar.getTitleMode() == TitleBar.j_2.Search) {
            this.titleBar.g(TitleBar.j_2.View);
            return;
        }
        super.onBackPressed();
    }
}
