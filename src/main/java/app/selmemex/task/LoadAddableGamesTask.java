/*
 * Builds the list of launchable apps that could still be added to the boost list. It queries all
 * launcher activities, drops this app's own, removes those already stored as boost games, sorts
 * the rest and passes them to the add-game presenter's view. onPreExecute and onPostExecute both
 * cast the listener to AddGamePresenter.LoadGamesCallbackImpl. No game-package filter is applied
 * and no labels are loaded.
 */
package app.selmemex.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;
import selmemex.view.GameAppListView;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadAddableGamesTask extends BaseAsyncTask {
    public LoadAddableGamesCallback listener;
    public final GameAppManager dataManager;

    public interface LoadAddableGamesCallback {
    }

    public final class LoadAddableGamesResult {
        public ArrayList games;
    }

    public LoadAddableGamesTask(Context context) {
        this.dataManager = GameAppManager.getInstance(context);
    }

    @Override
    public final void onPreExecute() {
        if (this.listener != null) {
            AddGamePresenter addGamePresenter = ((AddGamePresenter.LoadGamesCallbackImpl) this.listener).presenter;
            AddGamePresenter.logger.debug("==> onLoadStart: " + this.taskName);
            GameAppListView gameAppListView = (GameAppListView) addGamePresenter.view;
            if (gameAppListView != null) {
                gameAppListView.hideLoading();
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        GameAppManager gameAppManager = this.dataManager;
        ArrayList installedGames = null;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = gameAppManager.packageManager;
        List<ResolveInfo> resolveInfos;
        try {
            // A query that throws is logged and handled like an empty result further down.
            resolveInfos = packageManager.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            GameAppManager.LOG.error("exception happens when queryIntentActivities", e);
            resolveInfos = null;
        }
        if (resolveInfos != null) {
            installedGames = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                // Every launcher activity except this app's own is kept, whether it is a game or
                // not.
                if (gameAppManager.context.getPackageName().equalsIgnoreCase(packageName)) {
                    continue;
                }
                installedGames.add(new GameApp(activityInfo.packageName, activityInfo.name));
            }
            // removeAll drops every entry that GameApp.equals finds equal to a stored boost game,
            // so already-added apps are not offered again.
            installedGames.removeAll(gameAppManager.getBoostGames());
        }
        // After a failed query the result is an empty list, not null, so onPostExecute always has
        // a list to show.
        if (installedGames == null) {
            installedGames = new ArrayList<>();
        }
        // Sorting uses GameApp's natural ordering; if GameApp were not Comparable,
        // Collections.sort would throw ClassCastException.
        Collections.sort(installedGames);
        LoadAddableGamesResult loadAddableGamesResult = new LoadAddableGamesResult();
        loadAddableGamesResult.games = installedGames;
        return loadAddableGamesResult;
    }

    @Override
    public final void onPostExecute(Object obj) {
        LoadAddableGamesResult loadAddableGamesResult = (LoadAddableGamesResult) obj;
        if (this.listener != null) {
            ArrayList arrayList = loadAddableGamesResult.games;
            AddGamePresenter.LoadGamesCallbackImpl loadGamesCallbackImpl = (AddGamePresenter.LoadGamesCallbackImpl) this.listener;
            AddGamePresenter.logger.debug("==> onLoadComplete");
            GameAppListView gameAppListView = (GameAppListView) loadGamesCallbackImpl.presenter.view;
            if (gameAppListView != null) {
                gameAppListView.showGameApps(arrayList);
            }
        }
    }
}
