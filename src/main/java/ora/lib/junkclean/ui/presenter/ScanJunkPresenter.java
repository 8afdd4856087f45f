package ora.lib.junkclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.b.z_2;

import java.util.List;

import app.database.ImageGroupModel;
import app.junk.ItemList;
import jalrivia.view.ItemView;
import jalrivia.view.ScrollView2;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Runs the junk scan of a group model on a worker thread (z_2 mode 3) and shows the category
 * progress every 200 ms while it runs; the result reaches the view through DispatchRunnable mode 12.
 */
public class ScanJunkPresenter extends BasePresenter<ScrollView2> implements ItemView {
    public static final Logger2 LOG = Logger2.forClass(ScanJunkPresenter.class);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageGroupModel model;
    public volatile boolean scanning = false;
    /**
     * The last finished scan, for a view that shows it in one call (DispatchRunnable mode 20).
     */
    public ScanResult scanResult;

    public static final class ScanResult {
        public final List<ItemList> items;

        public ScanResult(List<ItemList> items) {
            this.items = items;
        }
    }

    /**
     * Gives a posted result step its presenter.
     */
    public final class ScanCallback {
        public final ScanJunkPresenter outer = ScanJunkPresenter.this;
    }

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            ScrollView2 scrollView = view;
            ImageGroupModel groupModel = model;
            if (scrollView == null || groupModel == null) {
                return;
            }
            scrollView.showThumbnails(groupModel.junkItems);
            if (scanning) {
                handler.postDelayed(this, 200L);
            }
        }
    };

    @Override
    public void onItemSelected(ImageGroupModel groupModel, boolean fromUser) {
        if (scanning) {
            LOG.debug("Scan is running, ignore the request");
            return;
        }
        model = groupModel;
        groupModel.cancelled = false;
        scanning = true;
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
        Thread scanThread = new Thread(() -> {
            try {
                if (groupModel.patternScanner.patterns == null) {
                    groupModel.patternScanner.loadPatterns();
                }
                new z_2(3, this, fromUser).run();
                groupModel.isLoaded = true;
            } catch (Exception e) {
                LOG.error("Junk scan failed", e);
            } finally {
                scanning = false;
            }
        }, "ScanJunk");
        scanThread.start();
    }

    @Override
    public void onDropView() {
        handler.removeCallbacksAndMessages(null);
        if (model != null && scanning) {
            model.cancelled = true;
        }
    }
}
