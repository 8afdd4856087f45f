/*
 * Shows a list of apps for the user to pick and lock. onCreate builds the title bar, the recycler
 * list and a disabled save button, then asks the presenter to refresh. Tapping save hands the
 * adapter's current selection to the presenter. showMessage shows a toast and closes the screen. A
 * title-bar mode listener links the search box to the adapter's filter, and clears both when the
 * bar returns to view mode.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.AppLockAdapter;

import clicklistener.ViewClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.view.ContextView;
import app.view.SelectionView;

import java.util.ArrayList;

import listeners.AddAppSearchTextListener;

import logging.Logger2;

import mvp.RequiresPresenter;

import ora.lib.applock.ui.presenter.AddAppLockPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.common.util.UiUtils;

@RequiresPresenter(AddAppLockPresenter.class)
public class AddAppLockActivity extends BaseAppLockActivity<SelectionView> implements ContextView, View.OnClickListener {

    public static final Logger2 LOG = new Logger2("AddAppLockActivity");

    public Button mSaveButton;

    public TitleBar mTitleBar;

    public AppLockAdapter mAppAdapter;

    /**
     * Reacts to title-bar mode changes. View mode empties the search box and passes null to the
     * adapter's filter so the full list returns. Search mode only logs. Any other mode closes the
     * activity.
     */
    public final TitleBar.d_2 mTitleBarListener = new TitleBar.d_2() {
        @Override
        public final void a(TitleBar.j_2 mode) {
            if (mode == TitleBar.j_2.View) {
                mTitleBar.setSearchText(null);
                mAppAdapter.appFilter.filter(null);
            } else {
                if (mode == TitleBar.j_2.Search) {
                    LOG.debug("onTitle Mode changed to search");
                } else {
                    finish();
                }
            }
        }
    };

    public AddAppLockActivity() {
        new Object() {
        };
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Called once the chosen apps are locked.
     */
    @Override
    public void showMessage() {
        android.widget.Toast.makeText(this, R.string.toast_apps_locked, android.widget.Toast.LENGTH_SHORT).show();
        // Finishing right after the toast returns the user to the previous screen once the save
        // has gone through.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save) {
            // The activity registers itself as click listener only on the save button in onCreate,
            // so other ids fall through. The adapter's selection list is passed to the presenter
            // as is.
            getPresenter().showItems(mAppAdapter.selectedApps);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_applock);

        // A single search action is offered in the title bar, and this list is attached to the bar
        // before the configuration is applied.
        final ArrayList<TitleBar.i_2> titleModeList = new ArrayList<>();
        titleModeList.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_search),
                new TitleBar.e_2(R.string.search),
                new androidx.media3.exoplayer.analytics.h_2(this, 18)));

        mTitleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        TitleBar.a_2 titleBarConfigure = mTitleBar.getConfigure();
        titleBarConfigure.e(R.string.title_add_applock);
        mTitleBar.h = titleModeList;
        // Text typed into the search box is routed through AddAppSearchTextListener, which
        // receives this activity.
        mTitleBar.x = new AddAppSearchTextListener(this);
        mTitleBar.w = new com.facebook.login.d_2(this, 6);
        titleBarConfigure.g(new ViewClickListener(this, 4));
        mTitleBar.y = mTitleBarListener;
        titleBarConfigure.a();

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_apps);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        thinkRecyclerView.setHasFixedSize(true);

        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is created here, before refresh is called at the end of onCreate, so it
        // exists by the time the presenter is asked for data.
        mAppAdapter = new AppLockAdapter(this);
        thinkRecyclerView.setAdapter(mAppAdapter);
        UiUtils.setupFastScroller(thinkRecyclerView, true);

        ProgressBar cpbLoading = findViewById(R.id.cpb_loading);
        cpbLoading.setIndeterminate(true);

        mSaveButton = findViewById(R.id.btn_save);
        // Save starts disabled, and nothing in this class enables it. Its clicks come back to
        // onClick.
        mSaveButton.setEnabled(false);
        mSaveButton.setOnClickListener(this);

        // Refresh is the last step, after the adapter and the save button exist, because the
        // presenter works against this view.
        getPresenter().refresh();
    }
}
