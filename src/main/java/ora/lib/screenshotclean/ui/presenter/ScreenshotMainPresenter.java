/*
 * Lists screenshot images for a view and tracks which ones the user has selected, keyed by image
 * id. Scanning and deletion are not done here: they are handed to the executor of a FolderRequest
 * worker that is created when a view binds. onBind must therefore run before clearAll or
 * deleteImages, which read worker. Selection changes go through the synchronized setSelected,
 * which also asks the view to refresh.
 */
package ora.lib.screenshotclean.ui.presenter;

import androidx.core.content.g_2;
import androidx.media3.common.util.c_2;

import appcore.AppContextHolder;

import async.MediaScanRunnable;

import app.util.CollectionUtils2;

import com.applovin.exoplayer2.h.c0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import mvp.BasePresenter;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshotcontract.ScreenshotListAdapter;
import go.ScreenshotMainView;

import screenshotcore.FolderRequest;

import app.screenshot.ui.ScreenshotListConsumer;
import app.screenshot.ui.SelectionCountConsumer;

public class ScreenshotMainPresenter extends BasePresenter<ScreenshotMainView> implements ScreenshotListAdapter {
    /**
     * Stays null until onBind runs, so clearAll and deleteImages fail if they are called before
     * binding.
     */
    public FolderRequest worker;
    public final Vector<ScreenshotImage> images = new Vector<>();
    public final Vector groups = new Vector<>();
    /**
     * Wrapped in a synchronized set because executor callbacks can reach it from other threads;
     * adding the same id twice keeps a single entry.
     */
    public final Set<String> selectedIds = Collections.synchronizedSet(new HashSet<>());

    @Override
    public final void onBind(ScreenshotMainView view) {
        worker = FolderRequest.of(AppContextHolder.application);
    }

    @Override
    public final void onDestroy() {}

    @Override
    public final boolean isSelected(ScreenshotImage image) {
        return selectedIds.contains(image.getId());
    }

    @Override
    public final List<ScreenshotImage> getImages() {
        // Returns a read-only view backed by the live Vector, so later changes to images show
        // through it.
        return Collections.<ScreenshotImage>unmodifiableList(images);
    }

    @Override
    public final synchronized void setSelected(List<ScreenshotImage> images, boolean selected) {
        for (ScreenshotImage image : images) {
            if (selected) {
                selectedIds.add(image.getId());
            } else {
                selectedIds.remove(image.getId());
            }
        }

        ScreenshotMainView view = this.view;
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public final synchronized ArrayList<ScreenshotImage> getSortedImages() {
        // getSortedImages builds a new list by filtering getImages with a predicate made from this
        // presenter.
        return CollectionUtils2.<ScreenshotImage>filterToList(getImages(), new g_2(this, 2));
    }

    @Override
    public final void clearAll() {
        ScreenshotMainView view = this.view;
        // With no bound view, nothing is scanned and no loading state is shown.
        if (view == null) {
            return;
        }

        view.showLoading();
        FolderRequest worker = this.worker;
        worker.executor.execute(new MediaScanRunnable(worker, new ScreenshotListConsumer(this, 0)));
    }

    @Override
    public final void deleteImages(List<ScreenshotImage> imagesToDelete) {
        ScreenshotMainView view = this.view;
        if (view == null) {
            return;
        }

        // The view learns the total before the task starts, so deleting 5 images reports 5 up
        // front.
        view.setTotalCount(imagesToDelete.size());

        // This set is shared by both callbacks passed below, and it is synchronized because the
        // executor thread writes to it.
        Set concurrentSet = Collections.synchronizedSet(new HashSet<>());

        FolderRequest worker = this.worker;
        worker.executor.execute(new c0_2(worker, imagesToDelete, new SelectionCountConsumer(concurrentSet, view, imagesToDelete, 0), new c_2(this, concurrentSet, view, 11), 2));
    }

}
