/*
 * Presenter for the disguise lock screen. attachView must run first, since it creates the main
 * handler, the lock manager and the lock-check listener. onEnter takes one of two paths, set by
 * the "is_disguise_lock_inited" preference: an init chain or a LockCheckTask. onLoad and
 * onLoadEmpty each dispose their previous chain before building a new one that works on the
 * computation scheduler and delivers on the main thread. showItem and removeItem work on new
 * threads, and cancelTasks and onExit each release a different set of chains and tasks.
 */
package ora.lib.applock.ui.presenter;

import app.view.ItemActionView;
import app.view.ItemListActionView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.s_2;
import androidx.media3.exoplayer.drm.q_2;
import androidx.media3.exoplayer.offline.g_2;
import androidx.media3.exoplayer.trackselection.o_2;

import app.applock.task.DisguiseLockDisableCallback;
import app.applock.task.DisguiseLockEnableCallback;
import app.applock.task.DisguiseLockLoadCallback;

import logging.Logger2;
import common.TaskExecutor;

import disposal.Disposer;

import disposable.Subscription;

import applock.AppLockManager;

import task.LockCheckTask;

import observable.ChainedObservable;
import observable.SourceObservable;

import schedulers.Schedulers;

import app.scheduler.MainThreadSchedulers;

import app.data.DisguiseAppItem;

import mvpview.BaseView;

import mvp.BasePresenter;

public class DisguiseLockPresenter extends BasePresenter implements ItemActionView {

    public static final Logger2 LOGGER = Logger2.getLogger(DisguiseLockPresenter.class);
    /**
     * Created in attachView, cleared in onExit and recreated in onEnter if it is null.
     */
    public o_2 lockListener;
    public AppLockManager lockManager;
    public LockCheckTask checkTask;
    public Handler handler;
    /**
     * Chain from onLoad; replaced on each call.
     */
    public Subscription checkSubscription;
    /**
     * Chain from onLoadEmpty; replaced on each call.
     */
    public Subscription disguiseSubscription;
    /**
     * Chain from the first-run path of onEnter; only onExit disposes it.
     */
    public Subscription initSubscription;

    @Override
    public final void onLoad() {
        Subscription subscription2;
        // The previous chain is disposed first, so only the newest one delivers.
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            subscription2 = checkSubscription;
            Disposer.dispose(subscription2);
        }

        // DisguiseLockEnableCallback is the source, DisguiseLockLoadCallback is chained after it,
        // and DisguiseLockDisableCallback receives the result on the main thread.
        subscription2 = (new ChainedObservable<>(new SourceObservable<>(new DisguiseLockEnableCallback(this)), new DisguiseLockLoadCallback(this)))
                .subscribeOn(Schedulers.COMPUTATION).observeOn(MainThreadSchedulers.mainThread()).subscribe(new DisguiseLockDisableCallback(this));
        checkSubscription = subscription2;
    }

    @Override
    public final void onLoadEmpty() {
        Subscription subscription2;
        if (this.disguiseSubscription != null && !this.disguiseSubscription.isDisposed()) {
            subscription2 = this.disguiseSubscription;
            Disposer.dispose(subscription2);
        }

        // DisguiseLockDisableCallback is the source here, and an s_2 receives the result on the
        // main thread.
        subscription2 = (new ChainedObservable<>(new SourceObservable<>(new DisguiseLockDisableCallback(this)), new androidx.core.view.inputmethod.a_2(this, 19)))
                .subscribeOn(Schedulers.COMPUTATION).observeOn(MainThreadSchedulers.mainThread()).subscribe(new s_2(this, 18));
        disguiseSubscription = subscription2;
    }

    @Override
    public final void showItem(DisguiseAppItem disguiseAppItem) {
        // With no view attached nothing is started.
        if ((ItemListActionView) view == null) {
            return;
        }

        // Each call starts its own thread for the item.
        new Thread(new androidx.core.content.res.a_2(22, this, disguiseAppItem)).start();
    }

    @Override
    public final void cancelTasks() {
        Subscription subscription2;
        // initSubscription is left for onExit to dispose.
        if (checkSubscription != null && !checkSubscription.isDisposed()) {
            subscription2 = checkSubscription;
            Disposer.dispose(subscription2);
        }

        if (disguiseSubscription != null && !disguiseSubscription.isDisposed()) {
            subscription2 = disguiseSubscription;
            Disposer.dispose(subscription2);
        }

        // Needs the handler from attachView; every pending callback and message on it is dropped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onEnter() {
        ItemListActionView bi = (ItemListActionView) this.view;
        if (bi == null) {
            return;
        }

        Context context = bi.getContext();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean initState = false;
        // Missing preferences or a missing key count as not initialised, which selects the init
        // chain.
        if (sharedPreferences != null) {
            initState = sharedPreferences.getBoolean("is_disguise_lock_inited", false);
        }

        // Example: false runs g_2, then DisguiseLockEnableCallback, delivering to
        // DisguiseLockLoadCallback; true runs a LockCheckTask instead.
        if (!initState) {
            Subscription subscription2 = (new ChainedObservable<>(new SourceObservable<>(new g_2(this, 13)), new DisguiseLockEnableCallback(this)))
                    .subscribeOn(Schedulers.COMPUTATION).observeOn(MainThreadSchedulers.mainThread())
                    .subscribe(new DisguiseLockLoadCallback(this));
            initSubscription = subscription2;
        } else {
            LockCheckTask lockCheckTask = new LockCheckTask(bi.getContext());
            checkTask = lockCheckTask;
            // Restores the listener after an onExit cleared it.
            if (lockListener == null) {
                lockListener = new o_2(this, 17);
            }
            lockCheckTask.listener = lockListener;
            TaskExecutor.execute(lockCheckTask, new Void[0]);
        }
    }

    @Override
    public final void onExit() {
        Subscription subscription2;
        // lockListener is also cleared here and is recreated in attachView or in the next
        // onEnter that starts a check task.
        if (checkTask != null) {
            // The listener is detached before cancelling so a late result is dropped.
            checkTask.listener = null;
            checkTask.cancel(true);
            checkTask = null;
            lockListener = null;
        }
        // The field is not nulled, so later checks see it as disposed and skip it.
        if (initSubscription != null && !initSubscription.isDisposed()) {
            subscription2 = initSubscription;
            Disposer.dispose(subscription2);
        }
    }

    @Override
    public final void attachView(BaseView baseView) {
        ItemListActionView itemListActionView = (ItemListActionView) baseView;
        // Main-looper handler; cancelTasks depends on it.
        handler = new Handler(Looper.getMainLooper());
        lockManager = AppLockManager.getInstance(itemListActionView.getContext());
        lockListener = new o_2(this, 17);
    }

    @Override
    public final void removeItem(DisguiseAppItem disguiseAppItem) {
        if ((ItemListActionView) view == null) {
            return;
        }

        // Each call starts its own thread for the item.
        new Thread(new q_2(25, this, disguiseAppItem)).start();
    }
}
