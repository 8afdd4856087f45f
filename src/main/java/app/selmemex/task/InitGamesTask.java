/*
 * Fills the boost list once. It queries every launcher activity, keeps those whose package
 * GameAppManager treats as a game (leaving out this app), and stores each one with addBoostGame.
 * Afterwards it writes to the "game_assistant" preferences that this seeding need not run again
 * and, if any game was found, that games were initialized. onPostExecute casts the listener's
 * target to MainPresenter and writes only while its view is attached.
 */
package app.selmemex.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.media3.exoplayer.trackselection.o_2;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;
import contract.MainView;
import ora.lib.selmemex.model.GameApp;
import phone.master.ui.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

public final class InitGamesTask extends BaseAsyncTask {
    public InitGamesCallback listener;
    public final GameAppManager dataManager;

    public interface InitGamesCallback {
    }

    public InitGamesTask(Context context) {
        this.dataManager = GameAppManager.getInstance(context);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        GameAppManager gameAppManager = this.dataManager;
        ArrayList<GameApp> initGames = null;
        // MAIN plus LAUNCHER matches one entry per launchable activity, so a game with two
        // launcher activities becomes two GameApp entries.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = gameAppManager.packageManager;
        List<ResolveInfo> resolveInfos;
        // A failed package query is logged and treated as no result, so the task returns false
        // instead of crashing.
        try {
            resolveInfos = packageManager.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            GameAppManager.LOG.error("exception happens when queryIntentActivities", e);
            resolveInfos = null;
        }
        if (resolveInfos != null) {
            initGames = new ArrayList<>();
            for (ResolveInfo info : resolveInfos) {
                ActivityInfo activityInfo = info.activityInfo;
                String packageName = activityInfo.packageName;
                // Skip this app itself and launchers that are not games
                if (gameAppManager.context.getPackageName().equalsIgnoreCase(packageName) || !gameAppManager.isGamePackage(activityInfo.packageName)) {
                    continue;
                }
                GameApp gameApp = new GameApp(activityInfo.packageName, activityInfo.name);
                // The display label is loaded here through the package manager; it is not stored
                // on the entries built by LoadAddableGamesTask.
                gameApp.label = activityInfo.loadLabel(packageManager).toString();
                initGames.add(gameApp);
            }
            GameAppManager.LOG.debug("getInitGames size: " + initGames.size());
        }
        // initGames is null only when the query failed. An empty list falls through the loop and
        // returns false at the end.
        if (initGames == null) {
            return Boolean.FALSE;
        }
        for (GameApp addBoostGame : initGames) {
            this.dataManager.addBoostGame(addBoostGame);
        }
        // True whenever at least one game was found. The results of addBoostGame are ignored, so
        // true does not show that any row was newly stored.
        return Boolean.valueOf(initGames.size() > 0);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        if (this.listener != null) {
            MainPresenter mainPresenter = (MainPresenter) ((o_2) this.listener).target;
            MainView mainFragment = (MainView) mainPresenter.view;
            if (mainFragment != null) {
                SharedPreferences.Editor edit;
                // should_init_games is cleared whenever a view is attached, even after a failed
                // query or an empty result, so seeding is not retried on the next launch.
                SharedPreferences sharedPreferences = mainFragment.getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = null;
                if (sharedPreferences == null) {
                    edit = null;
                } else {
                    edit = sharedPreferences.edit();
                }
                if (edit != null) {
                    edit.putBoolean("should_init_games", false);
                    edit.apply();
                }
                // has_init_games is only ever set to true here and never reset by this task.
                if (bool.booleanValue()) {
                    MainPresenter.log.debug("==> Has Init Games");
                    SharedPreferences sharedPreferences2 = mainFragment.getContext().getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
                    if (sharedPreferences2 != null) {
                        edit2 = sharedPreferences2.edit();
                    }
                    if (edit2 != null) {
                        edit2.putBoolean("has_init_games", true);
                        edit2.apply();
                    }
                }
            }
        }
    }
}
