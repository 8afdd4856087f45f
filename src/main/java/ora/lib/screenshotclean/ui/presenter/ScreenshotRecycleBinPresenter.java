/*
 * Presents the screenshot recycle bin as a flat item list plus day groups, with the selection
 * keyed by file name. deleteAll and recoverAll each take a filtered snapshot of the items under
 * the presenter lock, tell the view the total, and hand the snapshot to the worker's executor
 * along with callbacks. removeItems removes names from the flat list, from the groups and from the
 * selection in one pass. The worker is created in onBind from the application context captured at
 * construction.
 */
package ora.lib.screenshotclean.ui.presenter;

import android.app.Application;

import androidx.core.content.d_2;
import androidx.core.content.res.a_2;
import androidx.media3.common.util.c_2;
import androidx.media3.exoplayer.drm.p_2;
import androidx.media3.exoplayer.source.n_2;
import androidx.media3.exoplayer.source.o_2;

import appcore.AppContextHolder;

import app.util.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import mvp.BasePresenter;

import screenshotcontract.ScreenshotRecycleBinPresenter2;
import go.ScreenshotRecycleBinView;

import screenshotcore.FolderRequest;

import screenshot.model.ScreenshotDayGroup;
import screenshot.model.ScreenshotFile;

import app.screenshot.ui.MapCountConsumer;
import app.screenshot.ui.ScreenshotListConsumer;
import app.screenshot.ui.SelectionCountConsumer;
import app.screenshot.ui.UnselectedIdPredicate;
import app.screenshot.ui.UnselectedItemPredicate;

public class ScreenshotRecycleBinPresenter extends BasePresenter<ScreenshotRecycleBinView> implements ScreenshotRecycleBinPresenter2 {
    public FolderRequest worker;
    public final Vector<ScreenshotFile> items = new Vector<>();
    public final Vector<ScreenshotDayGroup> groups = new Vector<>();
    public final Set<String> selectedIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * The application context is captured once in the constructor and later passed to
     * FolderRequest.of in onBind.
     */
    public final Application context;

    public ScreenshotRecycleBinPresenter() {
        Application context = AppContextHolder.application;
        this.context = context;
    }

    @Override
    public final void onDestroy() {}

    @Override
    public final void onBind(ScreenshotRecycleBinView view) {
        this.worker = FolderRequest.of(this.context);
    }

    // Removes the given names from the item list, from every group (dropping emptied groups) and from the selection
    public final void removeItems(Set<String> selectedNames) {
        // filterToList returns a new list, and items is then cleared and refilled in place. This
        // keeps the same Vector, so views already handed out by getItems stay valid.
        ArrayList<ScreenshotFile> remainingItems = CollectionUtils2.<ScreenshotFile>filterToList(this.items, new UnselectedIdPredicate(selectedNames, 1));

        this.items.clear();
        this.items.addAll(remainingItems);

        // A ListIterator is used so that emptied groups can be removed during the loop without a
        // ConcurrentModificationException.
        ListIterator<ScreenshotDayGroup> iterator = this.groups.listIterator();

        while (iterator.hasNext()) {
            ScreenshotDayGroup currGroup = iterator.next();
            ArrayList<ScreenshotFile> remainingImages = CollectionUtils2.<ScreenshotFile>filterToList(currGroup.items, new UnselectedItemPredicate(selectedNames, 1));
            // For example, a group of 3 files loses all 3 names and is dropped, while a group
            // losing 1 name keeps the other 2.
            if (remainingImages.isEmpty()) {
                iterator.remove();
            } else {
                // The group's own list is updated in place instead of being replaced.
                currGroup.items.clear();
                currGroup.items.addAll(remainingImages);
            }
        }

        // Removed names also leave the selection so they do not linger; names that are not in the
        // selection are ignored.
        for (String selectedName : selectedNames) {
            this.selectedIds.remove(selectedName);
        }
    }

    @Override
    public final boolean isSelected(ScreenshotFile item) {
        // Selection is keyed by file name, so two files with the same name share one selected
        // state.
        return selectedIds.contains(item.name);
    }

    @Override
    public final List<ScreenshotFile> getItems() {
        return Collections.<ScreenshotFile>unmodifiableList(this.items);
    }

    @Override
    public final void deleteAll() {
        ScreenshotRecycleBinView view = this.view;
        if (view == null) {
            return;
        }

        ArrayList<ScreenshotFile> filteredItems;
        // The snapshot is taken under the same lock that setSelected holds, so it does not
        // interleave with a selection change.
        synchronized (this) {
            filteredItems = CollectionUtils2.<ScreenshotFile>filterToList(this.items, new d_2(this, 2));
        }
        // The snapshot is wrapped in a synchronized list because the executor task and both
        // callbacks read it from other threads.
        List<ScreenshotFile> selectedItems = Collections.synchronizedList(filteredItems);
        // The total is reported before the task starts; for example, 4 filtered files give a total
        // of 4.
        view.setDeleteTotal(selectedItems.size());
        // This map is shared between the progress consumer and the completion callback passed
        // below.
        ConcurrentHashMap resultMap = new ConcurrentHashMap<>();

        FolderRequest worker = this.worker;
        worker.executor.execute(new o_2(worker, selectedItems, new MapCountConsumer(resultMap, view, selectedItems), new p_2(this, resultMap, view, 10), 4));
    }

    @Override
    public final synchronized void setSelected(List<ScreenshotFile> items, boolean isSelected) {
        for (ScreenshotFile item : items) {
            if (isSelected) {
                selectedIds.add(item.name);
                continue;
            }
            selectedIds.remove(item.name);
        }
        ScreenshotRecycleBinView view = this.view;
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public final List<ScreenshotDayGroup> getGroups() {
        return Collections.<ScreenshotDayGroup>unmodifiableList(this.groups);
    }

    @Override
    public final void clearAll() {
        FolderRequest worker = this.worker;
        // Unlike deleteAll and recoverAll, this runs without checking for a bound view.
        worker.executor.execute(new a_2(24, worker, new ScreenshotListConsumer(this, 1)));
    }

    @Override
    public final void recoverAll() {
        ScreenshotRecycleBinView view = this.view;
        if (view == null) {
            return;
        }

        ArrayList<ScreenshotFile> filteredItems;
        synchronized (this) {
            // Uses the same filtered snapshot as deleteAll, taken under the presenter lock.
            filteredItems = CollectionUtils2.<ScreenshotFile>filterToList(this.items, new d_2(this, 2));
        }
        List<ScreenshotFile> recoverableItems = Collections.synchronizedList(filteredItems);
        // The total is set on the view before the recover task is queued.
        view.setRecoverTotal(recoverableItems.size());

        ConcurrentHashMap resultMap = new ConcurrentHashMap<>();

        FolderRequest worker = this.worker;
        worker.executor.execute(new n_2(worker, recoverableItems, new SelectionCountConsumer(resultMap, view, recoverableItems, 1), new c_2(this, resultMap, view, 12), 3));
    }
}
