/*
 * Turns a query Cursor into a NotificationSummaryList and shows it as the junk notification list
 * on the presenter's view, if a view is attached.
 */
package app.telsara.listener;

import android.database.Cursor;

import cleanview.NotificationCleanMainView;

import database.NotificationSummaryList;

import functional.Consumer;

import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;

public final class CursorConsumer implements Consumer {

    public final NotificationCleanMainPresenter presenter;

    public CursorConsumer(NotificationCleanMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        Cursor cursor = (Cursor) o;
        NotificationSummaryList stats = new NotificationSummaryList(cursor);

        NotificationCleanMainView view = (NotificationCleanMainView) presenter.view;
        // With no attached view, the summary is built but dropped.
        if (view != null) {
            view.showJunkNotifications(stats);
        }

    }
}
