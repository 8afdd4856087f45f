package ora.lib.wifisecurity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telsara.listeners.ActionRunnable;
import app.ui.task.MultiTaskRunnable;
import mvp.BasePresenter;
import mvpview.BaseView;
import toolbar.ui.RecordPresenterCallbacks;
import toolbar.ui.RecordView;
import wifimodel.WifiSecurityModel;
import wifirisk.ToolbarRecord;
import wifiscan.WhiteListTask;
import wifiscan.WifiSecurityActionTask;

/**
 * The Wi-Fi white list: loads the listed networks, the candidate networks (scanned or saved, not
 * yet listed), adds and removes networks. Database work runs on a background thread; the results
 * are posted to the view on the main thread.
 */
public class WifiSecurityWhiteListPresenter extends BasePresenter<RecordView> implements RecordPresenterCallbacks {
    /**
     * The background tasks' modes: ActionRunnable's white-list read and MultiTaskRunnable's
     * candidate scan are their default cases.
     */
    private static final int TASK_LOAD_WHITE_LIST = 10;
    private static final int TASK_LOAD_CANDIDATES = 9;

    public WifiSecurityModel model;
    public Handler handler;
    public ExecutorService executor;

    @Override
    public void onTakeView(BaseView view) {
        model = new WifiSecurityModel(((RecordView) view).getContext());
        handler = new Handler(Looper.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDropView() {
        if (executor != null) {
            executor.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void loadWhiteList() {
        RecordView view = this.view;
        if (view == null) {
            return;
        }
        view.onLoaded();
        executor.execute(new ActionRunnable(this, TASK_LOAD_WHITE_LIST));
    }

    @Override
    public void loadRecords() {
        if (view == null) {
            return;
        }
        executor.execute(new MultiTaskRunnable(this, TASK_LOAD_CANDIDATES));
    }

    @Override
    public void addRecords(ToolbarRecord record) {
        executor.execute(new WhiteListTask(this, record, 0));
    }

    @Override
    public void removeRecord(ToolbarRecord record) {
        executor.execute(new WifiSecurityActionTask(0, this, record));
    }
}
