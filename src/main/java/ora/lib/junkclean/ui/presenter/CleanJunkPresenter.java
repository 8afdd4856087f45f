package ora.lib.junkclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

import app.junk.ItemsByTypeIndex;
import app.scan.model.ScanItem;
import jalrivia.view.ProgressView;
import jalrivia.view.ResultView;
import junkcleaner.CleanJunkTask;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Deletes the selected junk on a worker thread and reports the freed size; the app cache size the
 * system already cleared is added to it.
 */
public class CleanJunkPresenter extends BasePresenter<ProgressView> implements ResultView {
    public static final Logger2 LOG = Logger2.forClass(CleanJunkPresenter.class);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public CleanJunkTask cleanTask;

    @Override
    public void showResult(ItemsByTypeIndex itemsByType, long originalSize, long newSize) {
        ProgressView progressView = view;
        if (progressView == null) {
            return;
        }
        Set<ScanItem> items = new HashSet<>();
        if (itemsByType != null) {
            SparseArray<Set<ScanItem>> byType = itemsByType.itemsByType;
            for (int i = 0; i < byType.size(); i++) {
                items.addAll(byType.valueAt(i));
            }
        }
        CleanJunkTask task = new CleanJunkTask(progressView.getContext(), items);
        cleanTask = task;
        new Thread(() -> {
            long cleaned = task.run();
            LOG.debug("Junk cleaned, size: " + cleaned + ", app cache cleaned: " + newSize);
            handler.post(() -> {
                ProgressView attached = view;
                if (attached != null && !task.isCancelled) {
                    attached.setElapsedTime(cleaned + newSize);
                    attached.hideProgress();
                }
            });
        }, "CleanJunk").start();
    }

    @Override
    public void onDropView() {
        if (cleanTask != null) {
            cleanTask.isCancelled = true;
            cleanTask = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
