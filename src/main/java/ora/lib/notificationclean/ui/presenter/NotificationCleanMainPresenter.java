package ora.lib.notificationclean.ui.presenter;

import android.database.Cursor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.scheduler.MainThreadSchedulers;
import app.telsara.listener.CursorConsumer;
import app.telsara.listener.JunkNotiCompleteConsumer;

import cleanview.NotificationCleanMainView;

import contract.MainPresenterApi;

import emitter.EmitterSource;

import events.JunkNotificationAddedEvent;

import logging.Logger2;

import mvp.BasePresenter;

import oc.Subscriber;

import telsara.TelsaRaManager;

import yc.Schedulers;

/**
 * Loads the cleaned notifications for the main screen, reloads them when one more is cleaned
 * away, and empties the list on Clean all.
 */
public class NotificationCleanMainPresenter extends BasePresenter<NotificationCleanMainView> implements MainPresenterApi {
    public static final Logger2 LOG = Logger2.forClass(NotificationCleanMainPresenter.class);

    public Subscriber loadSubscriber;
    public Subscriber cleanSubscriber;
    /**
     * Set by Clean all: the list is no longer reloaded while its rows are swept away.
     */
    public boolean cleaning = false;

    @Override
    public void onBind(NotificationCleanMainView view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        requestClean();
    }

    @Override
    public void onDropView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
            loadSubscriber = null;
        }
        if (cleanSubscriber != null) {
            cleanSubscriber.dispose();
            cleanSubscriber = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void requestClean() {
        NotificationCleanMainView view = this.view;
        if (view == null || cleaning) {
            return;
        }
        final TelsaRaManager manager = TelsaRaManager.getInstance(view.getContext());
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
        }
        loadSubscriber = new EmitterSource<Cursor>(emitter -> {
            emitter.onNext(manager.queryJunkNotifications());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io).observeOn(MainThreadSchedulers.mainThread()).subscribeConsumer(new CursorConsumer(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void cleanAllNotifications() {
        NotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        cleaning = true;
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
            loadSubscriber = null;
        }
        final TelsaRaManager manager = TelsaRaManager.getInstance(view.getContext());
        cleanSubscriber = new EmitterSource<Boolean>(emitter -> {
            emitter.onNext(manager.cleanAllJunkNotifications());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io).observeOn(MainThreadSchedulers.mainThread()).subscribeConsumer(new JunkNotiCompleteConsumer(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJunkNotificationAdded(JunkNotificationAddedEvent event) {
        requestClean();
    }
}
