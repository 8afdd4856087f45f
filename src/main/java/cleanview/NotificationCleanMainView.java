package cleanview;

import android.content.Context;

import database.NotificationSummaryList;

import mvpview.BaseView;

/**
 * The notification clean main screen as its presenter sees it.
 */
public interface NotificationCleanMainView extends BaseView {
    Context getContext();

    /**
     * Shows the cleaned notifications (or the enable prompt when notification clean is off).
     */
    void showJunkNotifications(NotificationSummaryList summaryList);

    /**
     * The list was emptied by Clean all: the rows are swept away.
     */
    void prepareCleanAnimation();

    /**
     * Notification clean was switched on: the list is loaded again.
     */
    void onCleanRequested();
}
