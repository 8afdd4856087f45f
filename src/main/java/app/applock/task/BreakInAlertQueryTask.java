/*
 * Runnable that reads every row of the break_in_report table through the presenter's DAO database
 * helper, newest timestamp first, and passes the resulting cursor on. When actionType is 0, the
 * cursor is wrapped together with the presenter and posted to the presenter's handler. Any other
 * value gives the cursor straight to the presenter's view on the calling thread.
 */
package app.applock.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.browser.trusted.i_2;

import app.view.CursorView;

import database.DatabaseHelper;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

/**
 * 查询闯入记录的任务
 */
public final class BreakInAlertQueryTask implements Runnable {
    public final BreakInAlertListPresenter presenter;
    public final int actionType;

    public BreakInAlertQueryTask(BreakInAlertListPresenter presenter, int actionType) {
        this.presenter = presenter;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        // With 0, only delivery moves to the handler's thread; the query itself still runs on
        // whichever thread calls run().
        if (actionType == 0) {
            // 查询数据库 break_in_report 表
            SQLiteDatabase database = ((DatabaseHelper) presenter.manager.dao.dbHelper).getReadableDatabase();
            // Null columns, selection and grouping return all columns of all rows. Ordering by
            // timestamp DESC puts the newest record at position 0.
            Cursor cursor = database.query(
                    "break_in_report",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "timestamp DESC"
            );

            // 将结果投递到 handler
            presenter.handler.post(new i_2(26, presenter, cursor));
        } else {
            CursorView view = (CursorView) presenter.view;
            // When no view is attached, the query is skipped entirely, so no cursor is opened with
            // nowhere to show it.
            if (view != null) {
                SQLiteDatabase database = ((DatabaseHelper) presenter.manager.dao.dbHelper).getReadableDatabase();
                Cursor cursor = database.query(
                        "break_in_report",
                        null,
                        null,
                        null,
                        null,
                        null,
                        "timestamp DESC"
                );
                view.showCursor(cursor);
            }
        }
    }
}
