/*
 * Presenter for choosing apps during initial lock setup. onEnter runs AppLockInitTask on the
 * shared executor, and its callback passes the loaded apps and the preselected set to the view.
 * cancelTasks detaches and cancels the task.
 */
package ora.lib.applock.ui.presenter;

import app.view.SelectionListView;

import common.TaskExecutor;

import task.AppLockInitTask;

import mvp.BasePresenter;

public class InitAppLockPresenter extends
        BasePresenter<SelectionListView> {

    public AppLockInitTask saveTask;
    /**
     * The view is read when results arrive, because it may have been detached while the task ran.
     */
    public final AppLockInitTask.Callback callback = new AppLockInitTask.Callback() {
        @Override
        public void onAppsLoaded(java.util.ArrayList<appinfo.AppLockAppInfo> apps,
                                 java.util.HashSet<appinfo.AppLockAppInfo> selected) {
            SelectionListView view = InitAppLockPresenter.this.view;
            if (view != null) {
                view.showSelection(apps, selected);
            }
        }
    };

    @Override
    public final void cancelTasks() {
        if (saveTask != null) {

            // The listener is cleared before cancelling so a late result is dropped.
            saveTask.listener = null;
            saveTask.cancel(true);
            saveTask = null;
        }
    }

    @Override
    public final void onEnter() {
        SelectionListView view = this.view;
        if (view != null) {
            // With no view attached nothing is loaded; the task uses the view's context.
            AppLockInitTask task = new AppLockInitTask(view.getContext());
            saveTask = task;
            task.listener = callback;
            TaskExecutor.execute(task, new Void[0]);
        }
    }
}
