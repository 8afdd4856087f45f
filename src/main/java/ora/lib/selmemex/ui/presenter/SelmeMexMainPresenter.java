/*
 * Runs the main game screen's work as three kinds of async task on the view's context: loading
 * game apps, clearing one game's new flag, and removing a set of games. clearSelection loads the
 * apps and passes them to showPickableApps. toggleGameApp starts the flag clear, whose callback
 * does nothing. updateSelectedApps removes the given apps and then calls showLoading. Each entry
 * point and each view-using callback returns early when no view is attached, and cancelTasks
 * detaches and cancels every task still referenced.
 */
package ora.lib.selmemex.ui.presenter;

import app.selmemex.task.ClearGameNewFlagTask;
import app.selmemex.task.LoadGameAppsTask;
import app.selmemex.task.RemoveGamesTask;

import common.AppLogger;
import common.AsyncTaskRunner;

import selmemex.view.GameAppPickerView;
import selmemex.view.GameAppSelectionView;

import util.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;

import mvp.BasePresenter;

import ora.lib.selmemex.model.GameApp;

public class SelmeMexMainPresenter extends BasePresenter<GameAppPickerView> implements GameAppSelectionView {
    public static final AppLogger logger = AppLogger.forClass(SelmeMexMainPresenter.class);

    public LoadGameAppsTask loadAppsTask;
    public ClearGameNewFlagTask removeAppTask;
    public RemoveGamesTask removeAppsTask;

    public final LoadGameAppsTask.LoadGameAppsCallback loadListener = new LoadGameAppsTask.LoadGameAppsCallback() {
        @Override
        public final void onLoadStart(String info) {
            // onLoadStart only logs the info string; the list reaches the view in onLoadComplete.
            LogUtils.logConcat("==> onLoadStart: ", info, logger);
        }

        @Override
        public final void onLoadComplete(ArrayList pickableAppList) {
            logger.debug("==> onLoadComplete");
            // The view is read when the callback runs, since it may have been detached while the
            // task worked.
            GameAppPickerView view = SelmeMexMainPresenter.this.view;
            if (view == null) return;
            view.showPickableApps(pickableAppList);
        }
    };

    /**
     * The flag-clear task reports to a callback that does nothing.
     */
    public final ClearGameNewFlagTask.ClearGameNewFlagCallback removeListener = new NoOpListener();
    public final RemoveGamesTask.RemoveGamesCallback removeAppsListener = new RemoveGamesTask.RemoveGamesCallback() {
        @Override
        public final void onRemoveComplete() {
            GameAppPickerView view = SelmeMexMainPresenter.this.view;
            if (view == null) return;
            // After a removal only showLoading is called; no new load task starts here.
            view.showLoading();
        }
    };

    @Override
    public final void cancelTasks() {
        // Each listener is cleared before its task is cancelled, and the reference is dropped so
        // the next entry call starts fresh.
        if (loadAppsTask != null) {
            loadAppsTask.listener = null;
            loadAppsTask.cancel(true);
            loadAppsTask = null;
        }
        if (removeAppTask != null) {
            removeAppTask.listener = null;
            removeAppTask.cancel(true);
            removeAppTask = null;
        }
        if (removeAppsTask != null) {
            removeAppsTask.listener = null;
            removeAppsTask.cancel(true);
            removeAppsTask = null;
        }
    }

    @Override
    public final void clearSelection() {
        if (view == null) return;
        loadAppsTask = new LoadGameAppsTask(view.getContext());
        loadAppsTask.listener = loadListener;
        AsyncTaskRunner.execute(loadAppsTask, new Void[0]);
    }

    @Override
    public final void toggleGameApp(GameApp gameApp) {
        if (view == null) return;
        // The task clears the new flag of this one game, and its result goes only to the no-op
        // listener.
        removeAppTask = new ClearGameNewFlagTask(view.getContext(), gameApp);
        removeAppTask.listener = removeListener;
        AsyncTaskRunner.execute(removeAppTask, new Void[0]);
    }

    @Override
    public final void updateSelectedApps(HashSet selectedApps) {
        GameAppPickerView view = this.view;
        if (view == null) return;
        // A null or empty set starts no task; for example, an empty HashSet returns without
        // touching removeAppsTask.
        if (selectedApps != null && !selectedApps.isEmpty()) {
            removeAppsTask = new RemoveGamesTask(view.getContext(), new ArrayList(selectedApps));
            removeAppsTask.listener = removeAppsListener;
            AsyncTaskRunner.execute(removeAppsTask, new Void[0]);
        }
    }
}
