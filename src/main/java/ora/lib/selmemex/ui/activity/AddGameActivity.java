/*
 * Lists games that can be added. Each onStart asks the presenter to refresh the list. Results come
 * back through showGameApps, which hides the spinner and swaps the adapter's items, while
 * showGameAppDetail takes one app out of the shown list. Taps in the list go to listener, which
 * onCreate sets on the adapter.
 */
package ora.lib.selmemex.ui.activity;

import android.view.View;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.listener.AddGameFinishListener;

import app.base.ui.BaseFinishActivity;

import app.selmemex.ui.GameAppAddAdapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import selmemex.view.GameAppListView;
import selmemex.view.GameAppOptionsView;

import logging.Logger2;

import util.IoUtils;

import java.util.ArrayList;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

@RequiresPresenter(AddGamePresenter.class)
public class AddGameActivity extends BaseFinishActivity<GameAppOptionsView> implements GameAppListView {
    /**
     * One instance per screen, handed to the adapter in onCreate.
     */
    public final GameAppAddAdapter.AddListener listener = new GameAddListener() {
    };
    public GameAppAddAdapter adapter;
    public ProgressBar loadingView;

    /**
     * Hands a tapped game to this screen's presenter; host is this screen.
     */
    public class GameAddListener implements GameAppAddAdapter.AddListener {
        public final AddGameActivity host = AddGameActivity.this;
    }

    static {
        Logger2.forClass(SelmeMexMainActivity.class);
    }

    @Override
    public final void hideLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_games);
        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_add_games);
        configure.setOnBackListener(new AddGameFinishListener(this));
        configure.apply();
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apps);
        // The adapter is built and given listener before it is attached to the list.
        GameAppAddAdapter gameAppAddAdapter = new GameAppAddAdapter(this);
        adapter = gameAppAddAdapter;
        gameAppAddAdapter.listener = listener;
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thinkRecyclerView.setAdapter(adapter);
        thinkRecyclerView.setHasFixedSize(true);
        loadingView = (ProgressBar) findViewById(R.id.cpb_loading);
        loadingView.setIndeterminate(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every onStart, so the list is reloaded whenever the screen comes back to the
        // foreground.
        getPresenter().refreshGameList();
    }

    @Override
    public final void showGameAppDetail(GameApp app) {
        if (app != null) {
            GameAppAddAdapter gameAppAddAdapter = adapter;
            // The isEmpty check covers a list that is not loaded yet. remove matches by
            // GameApp.equals, so a different instance with the same package and activity is
            // removed too.
            if (!IoUtils.isEmpty(gameAppAddAdapter.items)) {
                gameAppAddAdapter.items.remove(app);
            }
            // The list redraws even when nothing matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showGameApps(ArrayList arrayList) {
        // The incoming list replaces the adapter's items outright rather than being merged.
        loadingView.setVisibility(View.GONE);
        GameAppAddAdapter gameAppAddAdapter = adapter;
        gameAppAddAdapter.items = arrayList;
        gameAppAddAdapter.notifyDataSetChanged();
    }
}
