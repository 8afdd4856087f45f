/*
 * A presenter that loads app usage data for the yearly page. The load is deferred until usage
 * access is present: onTakeView loads at once or sets pendingLoad, and onStart starts the deferred
 * load after access has been granted. The work runs on IO workers with results returned on the
 * main thread. onDestroy cancels an unfinished load.
 */
package ora.lib.appdiary.ui.presenter;

import androidx.core.view.inputmethod.a_2;
import androidx.media3.common.s_2;

import app.core.AdUnlockHelper;

import app.scheduler.MainThreadSchedulers;

import scheduling.WorkerSchedulers;

import mvp.BasePresenter;

import mvpview.BaseView;

import app.ui.context.ContextAwareView;

import source.CallableSource;

import task.TaskHandle;

import taskutil.TaskHandles;

public class YearlyAppUsagePresenter extends BasePresenter {
    /**
     * Handle of the latest load, cancelled and cleared in onDestroy while it is still running.
     */
    public TaskHandle loadDisposable;
    // Set while usage access is missing, so the load runs once it is granted
    public boolean pendingLoad = false;

    @Override
    public final void onDestroy() {
        if (loadDisposable != null && !loadDisposable.isCancelled()) {
            TaskHandles.cancel(loadDisposable);
            loadDisposable = null;
        }
    }

    @Override
    public final void onStart() {
        ContextAwareView view = (ContextAwareView) this.attachedView;
        if (view == null) {
            return;
        }
        // pendingLoad is reset first, so repeated starts after access is granted trigger only one
        // load.
        if (pendingLoad && AdUnlockHelper.hasUsageAccess(view.getContext())) {
            pendingLoad = false;
            loadUsageData();
        }
    }

    @Override
    public final void onTakeView(BaseView view) {
        if (!AdUnlockHelper.hasUsageAccess(((ContextAwareView) view).getContext())) {
            pendingLoad = true;
            return;
        }
        loadUsageData();
    }

    public final void loadUsageData() {
        // A detached view means there is nothing to deliver to, so the method returns without
        // starting work.
        ContextAwareView view = (ContextAwareView) this.attachedView;
        if (view == null) {
            return;
        }

        // The work is built from the view, runs on IO, and is delivered on the main thread, where
        // its result callback may touch the UI.
        loadDisposable = new CallableSource<>(new a_2(view, 18))
                .runOn(WorkerSchedulers.IO)
                .deliverOn(MainThreadSchedulers.mainThread())
                .subscribe(new s_2(this, 15));
    }
}
