/*
 * Runs UpdateTask for the pattern-update screen and maps its result to a RefreshView call:
 * RESULT_UPDATED goes to showCompleted, RESULT_UP_TO_DATE to showEmptyState, and any other code to
 * hideRefreshing. onLoaded starts the task, and cancelTasks detaches and cancels it.
 */
package ora.lib.antivirus.ui.presenter;

import app.scan.view.LoadingView;
import app.scan.view.RefreshView;

import common.TaskExecutor;

import mvp.BasePresenter;

import tasks.UpdateTask;

import mvpview.BaseView;

public class VirusPatternUpdatePresenter extends BasePresenter implements LoadingView {

    public UpdateTask updateTask;

    public final UpdateTask.Listener updateListener = new UpdateTask.Listener() {
        @Override
        public void onUpdateStart() {
            // The bound view must implement RefreshView, because the cast happens before the null
            // check.
            RefreshView refreshView = (RefreshView) view;
            if (refreshView != null) {
                refreshView.showRefreshing();
            }
        }

        @Override
        public void onUpdateResult(int result) {
            RefreshView refreshView = (RefreshView) view;
            if (refreshView == null) {
                return;
            }
            // Any other code, including an unknown one, is shown as a failure with a retry button.
            if (result == UpdateTask.RESULT_UPDATED) {
                refreshView.showCompleted();
            } else if (result == UpdateTask.RESULT_UP_TO_DATE) {
                refreshView.showEmptyState();
            } else {
                refreshView.hideRefreshing();
            }
        }
    };

    @Override
    public void bindView(BaseView baseView) {
        final RefreshView refreshView = (RefreshView) baseView;
    }

    @Override
    public void onLoaded() {
        RefreshView refreshView = (RefreshView) view;

        if (refreshView == null) {
            return;
        }

        // The task is built with the view's context and gets its listener before it is executed.
        this.updateTask = new UpdateTask(refreshView.getContext());
        this.updateTask.listener = this.updateListener;
        TaskExecutor.execute(this.updateTask, new Void[0]);
    }

    @Override
    public void cancelTasks() {
        if (this.updateTask != null) {
            // The listener is nulled first, so a result that arrives after the cancel cannot reach
            // the view.
            this.updateTask.listener = null;
            this.updateTask.cancel(true);
            this.updateTask = null;
        }
    }
}
