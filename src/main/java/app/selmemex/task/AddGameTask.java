/*
 * Adds one game to the boost list through GameAppManager on a background thread. On success it
 * asks the add-game presenter's view to show that game's detail. A set listener must be an
 * AddGamePresenter.AddGameCallbackImpl, because onPostExecute casts it to that type.
 */
package app.selmemex.task;

import android.content.Context;

import app.selmemex.data.GameAppManager;
import asynctask.BaseAsyncTask;
import selmemex.view.GameAppListView;
import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;

public final class AddGameTask extends BaseAsyncTask {
    public final GameApp gameApp;
    public AddGameCallback listener;
    public final GameAppManager dataManager;

    public interface AddGameCallback {
    }

    public AddGameTask(Context context, GameApp gameApp) {
        this.dataManager = GameAppManager.getInstance(context);
        this.gameApp = gameApp;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // A null game never reaches the manager and reports false, so onPostExecute shows nothing.
        if (this.gameApp != null) {
            return Boolean.valueOf(this.dataManager.addBoostGame(this.gameApp));
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // The cast is safe to unbox because both paths of doInBackground return a non-null
        // Boolean.
        if ((Boolean) obj && this.listener != null) {
            AddGamePresenter findGamePresenter = ((AddGamePresenter.AddGameCallbackImpl) this.listener).presenter;
            GameAppListView gameAppListView = (GameAppListView) findGamePresenter.view;
            if (gameAppListView != null) {
                gameAppListView.showGameAppDetail(this.gameApp);
            }
        }
    }
}
