/*
 * Presenter for the list of ignored apps. loadIgnoreList runs IgnoreListLoadTask in the
 * background, and its listener shows the empty state when loading starts and then the loaded
 * items. showItem runs IgnoreRemoveTask for one item, which reports through removeListener.
 * cancelTasks detaches and cancels each of the two tasks independently. Every entry point returns
 * early when no view is bound.
 */
package ora.lib.antivirus.ui.presenter;

import androidx.media3.common.y_2;

import app.scan.view.ItemListView;
import app.scan.view.ItemView;

import logging.Logger2;
import common.TaskExecutor;

import model.ListItem;

import mvp.BasePresenter;

import tasks.IgnoreListLoadTask;
import tasks.IgnoreRemoveTask;

public class AntivirusIgnoreListMainPresenter extends BasePresenter<ItemListView> implements ItemView {

    public static final Logger2 LOG = Logger2.create(AntivirusIgnoreListMainPresenter.class);

    public final IgnoreListLoadTask.LoadListener loadListener = new IgnoreListLoadTask.LoadListener() {
        @Override
        public void onLoadStart() {
            ItemListView view = AntivirusIgnoreListMainPresenter.this.view;
            if (view != null) {
                // The empty state is shown while loading, before any items arrive.
                view.showEmpty();
            }
        }

        @Override
        public void onLoaded(java.util.List<ListItem> items) {
            ItemListView view = AntivirusIgnoreListMainPresenter.this.view;
            if (view != null) {
                view.showItems(items);
            }
        }
    };

    /**
     * Listener for removal results, built with this presenter.
     */
    public final y_2 removeListener = new y_2(this, 8);

    public IgnoreListLoadTask ignoreListTask;
    public IgnoreRemoveTask removeTask;

    @Override
    public void loadIgnoreList() {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }

        // Each call creates a new task and keeps only the newest one in ignoreListTask, and that
        // is the task cancelTasks reaches.
        ignoreListTask = new IgnoreListLoadTask(view.getContext());
        ignoreListTask.listener = loadListener;
        TaskExecutor.execute(ignoreListTask, new Void[0]);
    }

    @Override
    public void showItem(ListItem item) {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }

        removeTask = new IgnoreRemoveTask(view.getContext(), item);
        removeTask.listener = removeListener;
        TaskExecutor.execute(removeTask, new Void[0]);
    }

    @Override
    public void cancelTasks() {
        // Listeners are cleared before the cancel, so a late result from either task cannot reach
        // the view.
        if (ignoreListTask != null) {
            ignoreListTask.listener = null;
            ignoreListTask.cancel(true);
            ignoreListTask = null;
        }

        if (removeTask != null) {
            removeTask.listener = null;
            removeTask.cancel(true);
            removeTask = null;
        }
    }
}
