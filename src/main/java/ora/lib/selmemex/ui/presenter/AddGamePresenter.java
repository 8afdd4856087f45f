/*
 * Loads the games that can be added and adds one chosen game, each through an async task.
 * refreshGameList and showGameAppOptions build a task from the view's context, attach the matching
 * callback object and run it with AsyncTaskRunner. cancelTasks detaches and cancels both tasks.
 * Both entry points do nothing while no view is attached.
 */
package ora.lib.selmemex.ui.presenter;

import app.selmemex.task.AddGameTask;
import app.selmemex.task.LoadAddableGamesTask;

import common.AppLogger;
import common.AsyncTaskRunner;

import selmemex.view.GameAppListView;
import selmemex.view.GameAppOptionsView;

import java.util.ArrayList;

import mvp.BasePresenter;

import ora.lib.selmemex.model.GameApp;

public class AddGamePresenter extends BasePresenter<GameAppListView> implements GameAppOptionsView {
    public static final AppLogger logger = AppLogger.forClass(AddGamePresenter.class);
    /**
     * Holds the latest load task; each refreshGameList replaces it and cancelTasks clears it.
     */
    public LoadAddableGamesTask loadAppsTask;
    public AddGameTask addAppTask;

    /**
     * Each callback object is created once per presenter and reused for every task it starts.
     */
    public final LoadAddableGamesTask.LoadAddableGamesCallback loadAppsListener = new LoadGamesCallbackImpl(this);
    public final AddGameTask.AddGameCallback addAppListener = new AddGameCallbackImpl(this);

    /**
     * Load callback of LoadAddableGamesTask: the task shows its start and its games on the
     * presenter's view.
     */
    public static final class LoadGamesCallbackImpl implements LoadAddableGamesTask.LoadAddableGamesCallback {
        public final AddGamePresenter presenter;

        public LoadGamesCallbackImpl(AddGamePresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Add callback of AddGameTask: the task takes the added game off the presenter's view.
     */
    public static final class AddGameCallbackImpl implements AddGameTask.AddGameCallback {
        public final AddGamePresenter presenter;

        public AddGameCallbackImpl(AddGamePresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public final void cancelTasks() {
        if (loadAppsTask != null) {
            // The listener is detached before the cancel, so this presenter's callback is unhooked
            // from the task before the reference is dropped.
            loadAppsTask.listener = null;
            loadAppsTask.cancel(true);
            loadAppsTask = null;
        }
        if (addAppTask != null) {
            addAppTask.listener = null;
            addAppTask.cancel(true);
            addAppTask = null;
        }
    }

    @Override
    public final void refreshGameList() {
        if (view == null) return;
        // A new call replaces the reference without cancelling an earlier task, so cancelTasks
        // reaches only the newest one.
        loadAppsTask = new LoadAddableGamesTask(view.getContext());
        loadAppsTask.listener = loadAppsListener;
        AsyncTaskRunner.execute(loadAppsTask, new Void[0]);
    }

    @Override
    public final void showGameAppOptions(GameApp gameApp) {
        if (view == null) return;
        // The chosen game goes to the task's constructor, and the add callback set below is
        // attached before the task runs.
        addAppTask = new AddGameTask(view.getContext(), gameApp);
        addAppTask.listener = addAppListener;
        AsyncTaskRunner.execute(addAppTask, new Void[0]);
    }
}
