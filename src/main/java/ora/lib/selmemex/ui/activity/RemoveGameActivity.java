/*
 * Shows the user's games in a three-column grid in selection mode so some can be picked for
 * removal. onCreate turns selection on, disables the remove button, installs
 * RemoveGameButtonUpdater as the selection listener and then calls the presenter. Results arrive
 * through showSearchResults, which replaces the items and drops any selection; showEmpty closes
 * the screen.
 */
package ora.lib.selmemex.ui.activity;

import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.listener.RemoveGameButtonUpdater;
import app.ui.listener.RemoveGameConfirmListener;
import app.ui.listener.RemoveGameFinishListener;

import app.base.ui.BaseFinishActivity;

import app.selmemex.ui.AppLockAdapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.selection.SelectableAdapter;

import selmemex.view.GameAppSearchView;
import selmemex.view.GameSelectionCallback;

import java.util.List;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.RemoveGamePresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

@RequiresPresenter(RemoveGamePresenter.class)
public class RemoveGameActivity extends BaseFinishActivity<GameSelectionCallback> implements GameAppSearchView {
    /**
     * Handles item clicks in the grid; onCreate shares it with the adapter.
     */
    public final RemoveGameListener listener = new RemoveGameListener();
    public AppLockAdapter adapter;
    public ProgressBar loadingView;

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showSearchResults(List<GameApp> list) {
        loadingView.setVisibility(View.GONE);
        AppLockAdapter appLockAdapter = adapter;
        appLockAdapter.items = list;
        // Selections belong to the previous list, so they are cleared whenever the items change.
        appLockAdapter.selectedApps.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The selected games were removed: the screen closes, and the game list shows without them.
     */
    @Override
    public final void showEmpty() {
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_remove_games);
        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_remove_games);
        configure.setOnBackListener(new RemoveGameFinishListener(this));
        configure.apply();
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        AppLockAdapter appLockAdapter = new AppLockAdapter(this);
        adapter = appLockAdapter;
        appLockAdapter.listener = listener;
        // Turn on selection mode and notify the selection listener once
        if (!appLockAdapter.selectionEnabled) {
            appLockAdapter.selectionEnabled = true;
            // At this point selectionListener is whatever the new adapter already holds, not
            // RemoveGameButtonUpdater, which is set further down. The button updater therefore
            // never sees this notification.
            SelectableAdapter.OnSelectionChangedListener selectionListener = appLockAdapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
        thinkRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        thinkRecyclerView.setAdapter(adapter);
        thinkRecyclerView.setHasFixedSize(true);
        Button button = (Button) findViewById(R.id.btn_remove);
        button.setOnClickListener(new RemoveGameConfirmListener(this));
        // The button starts disabled because nothing is selected yet; RemoveGameConfirmListener
        // handles its clicks.
        button.setEnabled(false);
        loadingView = (ProgressBar) findViewById(R.id.cpb_loading);
        // Installed after selection mode is on, so later selection changes reach the updater that
        // owns the button.
        adapter.selectionListener = new RemoveGameButtonUpdater(this, button);
        // Called last, once the adapter, button and spinner are in place, so whatever the
        // presenter sends back to this view finds them set.
        getPresenter().onSelectionCancelled();
    }
}
