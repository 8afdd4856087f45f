/*
 * Runs the recycle-bin screen's delete and restore jobs and reloads its data after each success.
 * deletePhotos and restorePhotos each start one background task. That task's listener closes the
 * view's progress dialog, reports the outcome and, on success, pushes a trigger into dataSubject.
 * attachView wires dataSubject through the io scheduler, PhotoFunction and the main thread into
 * PhotoLoadConsumer, so every trigger re-runs that chain. onDestroy cancels both tasks, detaches
 * their listeners and disposes the chain's subscriber.
 */
package ora.lib.similarphoto.ui.presenter;

import logging.Logger;
import common.TaskExecutor;

import app.core.AppSingleton;

import gc.Observable;
import gc.h_2;

import app.scheduler.MainThreadSchedulers;

import java.util.HashSet;

import lc.DisposableHelper;

import app.util.functions.Functions;

import oc.Subscriber;

import qc.ObservableObserveOn;
import qc.ObservableSubscribe;

import mvp.BasePresenter;

import mvpview.BaseView;

import so.PhotoLoader;

import to.DeletePhotosTask;
import to.RestorePhotosTask;

import yc.Schedulers;

import yo.PhotoRecycleBinPresenterContract;
import yo.PhotoRecycleBinView;

import zc.Subject;

import zo.PhotoErrorConsumer;
import zo.PhotoFunction;
import zo.PhotoLoadConsumer;

public class PhotoRecycleBinPresenter extends BasePresenter implements PhotoRecycleBinPresenterContract {
    public static final Logger logger = Logger.forClass(PhotoRecycleBinPresenter.class);
    public PhotoLoader photoLoader;
    public Subscriber subscription;
    /**
     * Carries only a trigger value; every onNext, whether from a finished task or from
     * emptyRecycleBin, runs the chain subscribed in attachView.
     */
    public final Subject<Object> dataSubject = new Subject<>();
    public final DeletePhotosTask.Listener deleteListener = new DeletePhotosTask.Listener() {
        @Override
        public void onStart(int photoCount) {
        }
        @Override
        public void onProgress(int progress, int maxProgress, long deletedPhotoSize) {
        }
        // Runs when the delete task ends, and does nothing if the view is already detached. A null
        // result counts as failure, the same as false; only true shows the freed size and pushes a
        // reload trigger.
        @Override
        public void onFinished(Boolean result, long deletedPhotoSize) {
            PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
            if (view == null) {
                return;
            }
            view.dismissProgressDialog();
            if (result != null && result) {
                view.deleteSuccessful(deletedPhotoSize);
                dataSubject.onNext(AppSingleton.INSTANCE);
            } else {
                view.deleteFailed();
            }
        }
    };
    public final RestorePhotosTask.Listener restoreListener = new RestorePhotosTask.Listener() {
        @Override
        public void onStart(int photoCount) {
        }
        @Override
        public void onProgress(int progress, int maxProgress) {
        }
        // Same flow as the delete listener but without a size: null or false reports failure, and
        // true reports success and pushes a reload trigger.
        @Override
        public void onFinished(Boolean result) {
            PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
            if (view == null) {
                return;
            }
            view.dismissProgressDialog();
            if (result != null && result) {
                view.restoreSuccessful();
                dataSubject.onNext(AppSingleton.INSTANCE);
            } else {
                view.restoreFailed();
            }
        }
    };
    public DeletePhotosTask deleteTask;
    public RestorePhotosTask restoreTask;
    @Override
    public final void onDestroy() {
        if (this.deleteTask != null) {
            this.deleteTask.cancel(true);
            // Clearing the listener as well as cancelling keeps a late onFinished from reaching
            // this presenter after destruction.
            this.deleteTask.listener = null;
            this.deleteTask = null;
        }
        if (this.restoreTask != null) {
            this.restoreTask.cancel(true);
            this.restoreTask.listener = null;
            this.restoreTask = null;
        }
        // Disposal runs only when attachView has subscribed and the subscriber is still live; the
        // field is cleared so a second onDestroy skips it.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
    @Override
    public final void attachView(BaseView baseView) {
        PhotoRecycleBinView view = (PhotoRecycleBinView) baseView;
        // A new loader is made from the view's context on every attach.
        this.photoLoader = new PhotoLoader(view.getContext());
        h_2 ioScheduler = Schedulers.io;
        ObservableObserveOn source = this.dataSubject
                .observeOn(ioScheduler);
        PhotoFunction mapper = new PhotoFunction(PhotoRecycleBinPresenter.this);
        // Order matters: PhotoFunction runs on the io scheduler set just above, and only its
        // output moves to the main thread for PhotoLoadConsumer.
        Observable mapped = new ObservableSubscribe<>(source, mapper)
                .observeOn(MainThreadSchedulers.mainThread());
        PhotoLoadConsumer onNext = new PhotoLoadConsumer(PhotoRecycleBinPresenter.this);
        PhotoErrorConsumer onError = new PhotoErrorConsumer();
        Functions.EmptyAction onComplete = Functions.emptyAction;
        Subscriber observer = new Subscriber<>(onNext, onError, onComplete);
        mapped.subscribe(observer);
        // Kept so onDestroy can dispose the chain.
        this.subscription = observer;
    }
    @Override
    public final void deletePhotos(HashSet selectedPaths) {
        // Any running delete is cancelled and unhooked first, so only the newest task's result
        // reaches the view.
        if (this.deleteTask != null) {
            this.deleteTask.cancel(true);
            this.deleteTask.listener = null;
        }
        PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
        // With no view there is no context for the task, so nothing starts.
        if (view == null) {
            return;
        }
        this.deleteTask = new DeletePhotosTask(view.getContext(), selectedPaths);
        this.deleteTask.listener = this.deleteListener;
        TaskExecutor.execute(this.deleteTask, new Void[0]);
    }
    @Override
    public final void restorePhotos(HashSet selectedPaths) {
        // Follows the same rule as deletePhotos: the running task is replaced by the new one.
        if (this.restoreTask != null) {
            this.restoreTask.cancel(true);
            this.restoreTask.listener = null;
        }
        PhotoRecycleBinView view = (PhotoRecycleBinView) attachedView;
        if (view == null) {
            return;
        }
        this.restoreTask = new RestorePhotosTask(view.getContext(), selectedPaths);
        this.restoreTask.listener = this.restoreListener;
        TaskExecutor.execute(this.restoreTask, new Void[0]);
    }
    @Override
    public final void emptyRecycleBin() {
        // Pushes the same trigger that a successful delete or restore pushes, which runs the
        // attachView chain once more.
        this.dataSubject.onNext(AppSingleton.INSTANCE);
    }
}
