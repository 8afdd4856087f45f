/*
 * Presenter shown after an unlock with break-in alerts. onEnter runs a source on the IO scheduler
 * and delivers its result to a consumer on the main thread. onExit disposes that subscription if
 * it is still live and then starts a further runnable on a new thread. attachView sets the manager
 * from the view's context.
 */
package ora.lib.applock.ui.presenter;

import app.view.DetailView;

import androidx.media3.exoplayer.analytics.h_2;

import disposable.Subscription;

import business.AppLockManager2;

import mvpview.BaseView;

import disposal.Disposer;

import observable.SourceObservable;

import schedulers.Schedulers;

import app.scheduler.MainThreadSchedulers;

import mvp.BasePresenter;

public class BreakInAlertsAfterUnlockPresenter extends
        BasePresenter {

    public AppLockManager2 manager;
    /**
     * Held so onExit can dispose it; null after onExit.
     */
    public Subscription subscription;

    @Override
    public final void onEnter() {
        h_2 source = new h_2(this, 21);
        // Work runs on the IO scheduler and the consumer runs on the main thread.
        this.subscription = new SourceObservable<>(source).subscribeOn(Schedulers.IO).observeOn(
                MainThreadSchedulers.mainThread()).
                subscribe(new androidx.media3.exoplayer.video.b(this, 19));
    }

    @Override
    public final void onExit() {
        Subscription subscription = this.subscription;
        // Disposes only a live subscription; the new thread below starts either way.
        if (subscription != null && !subscription.isDisposed()) {
            subscription = this.subscription;
            Disposer.dispose(subscription);
            // Clearing the field makes a second onExit skip the dispose.
            this.subscription = null;
        }

        (new Thread(new androidx.constraintlayout.helper.widget.a_2(this, 26))).start();
    }

    @Override
    public final void attachView(BaseView baseView) {
        manager = AppLockManager2.getInstance(((DetailView) baseView).getContext());
    }
}
