/*
 * Shows internal storage usage on a CleanView. onStart creates the StorageMonitor if needed,
 * pushes the available and total bytes, and subscribes for storage updates; onStop ends the
 * subscription.
 */
package phone.master.ui.presenter;

import android.content.Context;

import contract.CleanView;

import logging.Logger2;

import device.StorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import monitor.storage.StorageMonitor;

import mvp.BasePresenter;

import org.greenrobot.eventbus.ThreadMode;

import events.CleanResult;
import events.StorageUsageStateEvent;

public class CleanPresenter extends BasePresenter<CleanView> {
    public static final Logger2 log = new Logger2("CleanPresenter");

    @Override
    public final void onStart() {
        log.debug("==> onStart");

        CleanView entryView = view;
        if (entryView == null) {
            return;
        }

        Context context = entryView.getContext();
        // Make sure the storage monitor exists before reading the storage sizes
        if (StorageMonitor.instance == null) {
            // Double-checked creation: the outer check skips the lock once the instance exists,
            // and the inner one stops two threads from both creating it.
            synchronized (StorageMonitor.class) {
                if (StorageMonitor.instance == null) {
                    StorageMonitor.instance = new StorageMonitor(context);
                }
            }
        }
        long availableBytes = StorageUtils.getInternalAvailableBytes();
        long totalBytes = StorageUtils.getInternalTotalBytes();
        // The argument order is available bytes first, then total bytes.
        CleanResult cleanResult = new CleanResult(availableBytes,totalBytes);
        entryView.updateCleanResult(cleanResult);

        // Guarded so that a repeated onStart does not register twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; the event's ready-made CleanResult replaces the one shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorageUsageStateUpdate(StorageUsageStateEvent event) {
        log.debug("==> onStorageUsageStateUpdate");
        CleanView entryView = view;
        if (entryView == null) {
            return;
        }
        entryView.updateCleanResult(event.cleanResult);
    }

}
