/*
 * Runnable that stores one break-in record, given its timestamp and image path, through the
 * presenter's manager. It then posts a follow-up built from the presenter and resultCode to the
 * presenter's handler.
 */
package app.applock.task;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

public final class BreakInRecordSaveTask implements Runnable {
    public final BreakInAlertListPresenter presenter;
    public final long timestamp;
    public final String imagePath;
    public final int resultCode;

    public BreakInRecordSaveTask(BreakInAlertListPresenter presenter, long timestamp, String imagePath, int resultCode) {
        this.presenter = presenter;
        this.timestamp = timestamp;
        this.imagePath = imagePath;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        presenter.manager.saveRecord(timestamp, imagePath);
        // The post happens only after saveRecord returns, so the follow-up never runs before the
        // record has been stored.
        presenter.handler.post(new androidx.core.content.res.b(presenter, resultCode, 1));
    }
}
