/*
 * Presenter for adding apps to the lock list. refresh loads the app list and showItems runs
 * LockedAppsTask with a chosen set, both on the shared executor. Both tasks report to one
 * listener, and cancelTasks cancels both and detaches them.
 */
package ora.lib.applock.ui.presenter;

import app.view.ContextView;

import app.view.SelectionView;

import androidx.media3.common.s_2;

import common.TaskExecutor;

import java.util.HashSet;

import task.AppListTask;
import task.LockedAppsTask;

import mvp.BasePresenter;

public class AddAppLockPresenter extends
        BasePresenter<ContextView> implements
        SelectionView {

    /**
     * One listener object is shared by both tasks.
     */
    public final s_2 listener = new s_2(this, 17);
    public AppListTask loadTask;
    public LockedAppsTask selectTask;

    @Override
    public final void cancelTasks() {
        // Each task is cancelled and its listener cleared, so a late result can't reach the
        // presenter after it stops.
        if (loadTask != null) {
            this.loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }
        if (selectTask != null) {
            selectTask.cancel(true);
            selectTask.listener = null;
            selectTask = null;
        }
    }

    @Override
    public final void refresh() {
        ContextView view = this.view;
        // With no view attached there is no context, so no task starts.
        if (view == null) {
            return;
        }
        AppListTask task = new AppListTask(view.getContext());
        loadTask = task;
        task.listener = listener;
        TaskExecutor.execute(task, new Void[0]);
    }

    @Override
    public final void showItems(HashSet items) {
        ContextView view = this.view;
        if (view == null) {
            return;
        }
        // The chosen set goes to the task along with the view's context.
        LockedAppsTask task = new LockedAppsTask(view.getContext(), items);
        selectTask = task;
        task.listener = listener;
        TaskExecutor.execute(task, new Void[0]);
    }
}
