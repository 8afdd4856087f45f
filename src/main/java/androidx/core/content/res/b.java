package androidx.core.content.res;

import android.database.Cursor;

import app.view.CursorView;
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

/**
 * Shared Runnable (target, value, mode); the mode selects the target's type and what runs.
 */
public final class b implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;

    public b(Object target, int value, int mode) {
        this.target = target;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3: {
                // Screenshot recycle bin: the delete dialog moves on to the count deleted so far.
                ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity activity = (ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity) target;
                com.welvelix.common.ui.dialog.ProgressDialogFragment dialog = (com.welvelix.common.ui.dialog.ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_screenshots_progress_dialog");
                if (dialog != null) {
                    dialog.updateProgress(value);
                }
                return;
            }
            case 1: {
                // Break-in alerts: one alert was deleted; the list reloads and animates the removal
                // at its position (value).
                BreakInAlertListPresenter presenter = (BreakInAlertListPresenter) target;
                CursorView view = (CursorView) presenter.view;
                if (view != null) {
                    Cursor cursor = presenter.manager.dao.dbHelper.getReadableDatabase().query(
                            "break_in_report", null, null, null, null, null, "timestamp DESC");
                    view.showCursorAt(cursor, value);
                }
                return;
            }
            default:
                break;
        }
    }
}
