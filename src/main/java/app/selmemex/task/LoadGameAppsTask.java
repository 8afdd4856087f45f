/*
 * Reads the stored boost games off the main thread and reports them through LoadGameAppsCallback.
 * onLoadStart receives the task name before the work and onLoadComplete receives the list
 * afterwards. Both calls are skipped when no listener is set.
 */
package app.selmemex.task;

import android.content.Context;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;

import java.util.ArrayList;

public final class LoadGameAppsTask extends BaseAsyncTask {
    public LoadGameAppsCallback listener;
    public final GameAppManager dataManager;

    public interface LoadGameAppsCallback {
        void onLoadStart(String str);

        void onLoadComplete(ArrayList arrayList);
    }

    public final class LoadGameAppsResult {
        public ArrayList games;
    }

    public LoadGameAppsTask(Context context) {
        this.dataManager = GameAppManager.getInstance(context);
    }

    @Override
    public final void onPreExecute() {
        if (this.listener != null) {
            this.listener.onLoadStart(this.taskName);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        ArrayList boostGames = this.dataManager.getBoostGames();
        LoadGameAppsResult loadGameAppsResult = new LoadGameAppsResult();
        // The list from getBoostGames is passed on unchanged, only wrapped in a result object.
        loadGameAppsResult.games = boostGames;
        return loadGameAppsResult;
    }

    @Override
    public final void onPostExecute(Object obj) {
        LoadGameAppsResult loadGameAppsResult = (LoadGameAppsResult) obj;
        if (this.listener != null) {
            this.listener.onLoadComplete(loadGameAppsResult.games);
        }
    }
}
