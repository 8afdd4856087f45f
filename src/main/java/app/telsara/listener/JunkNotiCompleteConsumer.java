/*
 * Receives the result of a junk notification clean. When a view is attached it logs the result and
 * starts the clean animation only for true.
 */
package app.telsara.listener;

import cleanview.NotificationCleanMainView;

import functional.Consumer;

import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;

public final class JunkNotiCompleteConsumer implements Consumer {

  public final NotificationCleanMainPresenter presenter;

  public JunkNotiCompleteConsumer(NotificationCleanMainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object o) throws Exception {
    Boolean complete = (Boolean) o;
    NotificationCleanMainView view = (NotificationCleanMainView) presenter.view;
    if (view != null) {
      NotificationCleanMainPresenter.LOG.debug("=> clean junk noti complete");
      // A false result only logs, leaving the view as it was.
      if (complete) {
        view.prepareCleanAnimation();
      }

    }
  }
}
