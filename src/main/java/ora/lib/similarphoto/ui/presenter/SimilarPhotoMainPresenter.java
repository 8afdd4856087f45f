/*
 * Drives the similar-photo screen: it runs a photo scan, forwards its progress and results to the
 * view, and recomputes the selected space whenever the selection changes. When the scan finishes,
 * its groups are saved in the groups field and also wrapped in a ScanResult2 that is pushed into
 * stateSubject. attachView subscribes a TimedObservable over stateSubject that uses the
 * computation scheduler and milliseconds, and delivers its items on the main thread.
 * onSelectionChanged depends on the groups saved by a finished scan, and onDestroy cancels both
 * tasks and disposes the timed subscription.
 */
package ora.lib.similarphoto.ui.presenter;

import androidx.media3.common.s_2;

import logging.Logger;
import common.TaskExecutor;

import gc.h_2;

import app.scheduler.MainThreadSchedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lc.DisposableHelper;

import oc.Subscriber;

import qc.TimedObservable;

import mvp.BasePresenter;

import mvpview.BaseView;

import to.ScanTask;
import to.SimilarGroupTask;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import yc.Schedulers;

import yo.SimilarPhotoMainPresenterContract;
import yo.SimilarPhotoMainView;

import zc.Subject;

public class SimilarPhotoMainPresenter extends BasePresenter implements SimilarPhotoMainPresenterContract {
    /**
     * Pushed into stateSubject when a scan finishes. This class fills in groups from the finished
     * scan and leaves loading false.
     */
    public static final class ScanResult2 {
        public List<PhotoGroup> groups;
        public boolean loading = false;
    }
    public static final Logger logger = Logger.forClass(SimilarPhotoMainPresenter.class);
    public final Subject<ScanResult2> stateSubject = new Subject<>();
    /**
     * Set in attachView and disposed in onDestroy.
     */
    public Subscriber timerSubscription;
    public final SimilarGroupTask.Listener groupListener = new SimilarGroupTask.Listener() {
        @Override
        public void onStart() {
        }
        // Passes the space total computed for the current selection straight to the view.
        @Override
        public void onSuccess(long spaceSize) {
            SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
            if (view == null) {
                return;
            }
            view.onGroupSpaceFetched(spaceSize);
        }
    };
    public final ScanTask.Listener scanListener = new ScanTask.Listener() {
        @Override
        public void onStart() {
            if (attachedView != null) ((SimilarPhotoMainView) attachedView).onScanStart();
        }
        // Early groups are shown before the scan completes but are not stored, so only onFinished
        // feeds later selection changes.
        @Override
        public void onPreScanFinished(List<PhotoGroup> groups) {
            SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
            if (view == null) {
                return;
            }
            view.showGroups(groups);
        }
        @Override
        public void onProgressChanged(int progress, int total) {
            SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
            if (view == null) {
                return;
            }
            view.updateScanProgress(progress, total);
        }
        @Override
        public final void onFinished(List<PhotoGroup> groups) {
            SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
            // When the view is detached, the finished groups are dropped entirely and are not even
            // saved.
            if (view == null) {
                return;
            }
            // Saved first, because onSelectionChanged builds its SimilarGroupTask from this field.
            SimilarPhotoMainPresenter.this.groups = groups;
            ScanResult2 result = new ScanResult2();
            result.groups = groups;
            SimilarPhotoMainPresenter.this.stateSubject.onNext(result);
            view.onScanFinished(groups);
        }
    };
    public ScanTask scanTask;
    public SimilarGroupTask similarGroupTask;
    public List<PhotoGroup> groups;
    @Override
    public final void onDestroy() {
        if (this.scanTask != null) {
            // The listener is cleared before cancelling, so any callback that reads it during or
            // after the cancel finds null; the fields are nulled so a repeat call does nothing.
            this.scanTask.listener = null;
            this.scanTask.cancel(true);
            this.scanTask = null;
        }
        if (this.similarGroupTask != null) {
            this.similarGroupTask.listener = null;
            this.similarGroupTask.cancel(true);
            this.similarGroupTask = null;
        }
        if (this.timerSubscription != null && !this.timerSubscription.isDisposed()) {
            DisposableHelper.dispose(this.timerSubscription);
            this.timerSubscription = null;
        }
    }
    @Override
    public final void attachView(BaseView baseView) {
        SimilarPhotoMainView view = (SimilarPhotoMainView) baseView;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        h_2 scheduler = Schedulers.computation;
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // Each ScanResult2 pushed by a finished scan passes through the TimedObservable on the
        // computation scheduler and is then consumed on the main thread.
        this.timerSubscription = new TimedObservable<>(this.stateSubject, unit, scheduler)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeConsumer(new s_2(this, 24));
    }
    @Override
    public final void startScan() {
        SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
        if (view == null) {
            return;
        }
        // A new task is made on each call; the field holds the latest one so onDestroy can cancel
        // it.
        this.scanTask = new ScanTask(view.getContext());
        this.scanTask.listener = this.scanListener;
        TaskExecutor.execute(this.scanTask, new Void[0]);
    }
    @Override
    public final void onSelectionChanged(Set<ScannedPhoto> selectedPhotos) {
        SimilarPhotoMainView view = (SimilarPhotoMainView) attachedView;
        if (view == null) {
            return;
        }
        // Replaces any running group task so that only the latest selection reports a size.
        if (this.similarGroupTask != null) {
            this.similarGroupTask.listener = null;
            this.similarGroupTask.cancel(true);
        }
        // Before any scan has finished, groups is still null and is passed on as such.
        this.similarGroupTask = new SimilarGroupTask(view.getContext(), this.groups, selectedPhotos);
        this.similarGroupTask.listener = this.groupListener;
        TaskExecutor.execute(this.similarGroupTask, new Void[0]);
    }
}
