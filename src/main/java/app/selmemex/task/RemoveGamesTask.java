/*
 * Deletes each given game from the game_assistant_app table, matching package and activity name,
 * and then calls onRemoveComplete on the listener. A null or empty list returns false right away,
 * so no callback fires.
 */
package app.selmemex.task;

import android.content.Context;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;
import database.DatabaseHelper;
import ora.lib.selmemex.model.GameApp;

import java.util.ArrayList;
import java.util.List;

public final class RemoveGamesTask extends BaseAsyncTask {
    public final List<GameApp> games;
    public RemoveGamesCallback listener;
    public final GameAppManager dataManager;

    public interface RemoveGamesCallback {
        void onRemoveComplete();
    }

    public RemoveGamesTask(Context context, List<GameApp> arrayList) {
        this.dataManager = GameAppManager.getInstance(context);
        this.games = arrayList;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // This guard is the only path to false; nothing after it can fail the result.
        if (this.games == null || this.games.isEmpty()) {
            return Boolean.FALSE;
        }
        GameAppManager gameAppManager = this.dataManager;
        // Runs one delete per game. The counts are not checked, so a game with no matching row
        // still gives a TRUE result.
        for (GameApp gameApp : this.games) {
            String str = gameApp.packageName;
            ((DatabaseHelper) gameAppManager.dbHelper.databaseHelper).getReadableDatabase().delete("game_assistant_app", "package_name=? AND activity_name=?", new String[]{str, gameApp.activityName});
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object obj) {
        if ((Boolean) obj && this.listener != null) {
            this.listener.onRemoveComplete();
        }
    }
}
