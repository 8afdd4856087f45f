/*
 * Loads the game list and removes a chosen set of games, each through an async task started with
 * AsyncTaskRunner. onSelectionCancelled starts the load; its callback hides the loading state on
 * start and passes the loaded list to showSearchResults. onSelectedAppsChanged removes the
 * selected apps, after which showEmpty is called. Every callback and entry point checks that a
 * view is still attached, and cancelTasks detaches and cancels both tasks.
 */
package ora.lib.selmemex.ui.presenter;

import app.selmemex.task.LoadGameAppsTask;
import app.selmemex.task.RemoveGamesTask;

import common.AppLogger;
import common.AsyncTaskRunner;

import selmemex.view.GameAppSearchView;
import selmemex.view.GameSelectionCallback;

import java.util.ArrayList;
import java.util.HashSet;

import mvp.BasePresenter;

public class RemoveGamePresenter extends BasePresenter<GameAppSearchView> implements GameSelectionCallback {
    public static final AppLogger logger = AppLogger.forClass(RemoveGamePresenter.class);
    public LoadGameAppsTask loadAppsTask;
    public RemoveGamesTask removeAppsTask;
    public final LoadGameAppsTask.LoadGameAppsCallback loadAppsListener =
            new LoadGameAppsTask.LoadGameAppsCallback() {
                @Override
                public final void onLoadStart(String info) {
                    logger.debug("==> onLoadStart");
                    // The view is read when the callback runs, since it may have been detached
                    // while the task worked.
                    if (view == null) return;
                    view.hideLoading();
                }

                @Override
                public final void onLoadComplete(ArrayList gameApps) {
                    logger.debug("==> onLoadComplete");
                    if (view == null) return;
                    view.showSearchResults(gameApps);
                }
            };

    public final RemoveGamesTask.RemoveGamesCallback removeAppsListener =
            new RemoveGamesTask.RemoveGamesCallback() {
                @Override
                public final void onRemoveComplete() {
                    if (view == null) return;
                    view.showEmpty();
                }
            };

    @Override
    public final void cancelTasks() {
        if (loadAppsTask != null) {
            // The listener is cleared before cancel and the reference is dropped, so the next
            // entry call starts a fresh task.
            loadAppsTask.listener = null;
            loadAppsTask.cancel(true);
            loadAppsTask = null;
        }
        if (removeAppsTask != null) {
            removeAppsTask.listener = null;
            removeAppsTask.cancel(true);
            removeAppsTask = null;
        }
    }

    @Override
    public final void onSelectionCancelled() {
        if (view == null) return;
        // Each call replaces loadAppsTask, so only the latest task is reachable from cancelTasks.
        loadAppsTask = new LoadGameAppsTask(view.getContext());
        loadAppsTask.listener = loadAppsListener;
        AsyncTaskRunner.execute(loadAppsTask, new Void[0]);
    }

    @Override
    public final void onSelectedAppsChanged(HashSet selectedApps) {
        if (view == null) return;
        // A null or empty selection starts no task, so no removal callback follows.
        if (selectedApps == null || selectedApps.isEmpty()) {
            return;
        }
        // The set is copied into a list, so later changes to the set do not reach the task. The
        // list follows the set's iteration order.
        removeAppsTask = new RemoveGamesTask(view.getContext(), new ArrayList(selectedApps));
        removeAppsTask.listener = removeAppsListener;
        AsyncTaskRunner.execute(removeAppsTask, new Void[0]);
    }
}
