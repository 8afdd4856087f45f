/*
 * Clears the "new" flag of one game, both on the object and in its game_assistant_app row, which
 * is matched by package and activity name. The database is reached through GameAppManager's
 * repository and its helper. On completion the task only writes a debug line, and only when a
 * listener is set. It does not call onClear.
 */
package app.selmemex.task;

import android.content.ContentValues;
import android.content.Context;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;
import database.DatabaseHelper;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;
import repository.BaseRepository;

public final class ClearGameNewFlagTask extends BaseAsyncTask {
    public final GameApp game;
    public ClearGameNewFlagCallback listener;
    public final GameAppManager dataManager;

    public interface ClearGameNewFlagCallback {
        void onClear();
    }

    public ClearGameNewFlagTask(Context context, GameApp gameApp) {
        this.game = gameApp;
        this.dataManager = GameAppManager.getInstance(context);
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        if (this.game != null) {
            // The object is changed first, so the value written (0) is read from the object itself
            // and the two stay the same.
            this.game.isNew = false;
            BaseRepository repository = this.dataManager.dbHelper;
            ContentValues values = new ContentValues();
            values.put("is_new", Integer.valueOf(this.game.isNew ? 1 : 0));
            ((DatabaseHelper) repository.databaseHelper).getWritableDatabase()
                    .update("game_assistant_app", values, "package_name=? AND activity_name=?", new String[]{this.game.packageName, this.game.activityName});
        }
        // The result is always 0, whatever the update changed, so the logged number never varies.
        return Long.valueOf(0);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Long l = (Long) obj;
        if (this.listener != null) {
            SelmeMexMainPresenter.logger.debug("==> onBoostGameComplete " + l.longValue());
        }
    }
}
