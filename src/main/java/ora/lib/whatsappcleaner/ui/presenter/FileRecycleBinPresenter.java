/*
 * Drives the recycle-bin screen. deleteFiles and restoreFiles each start a background task over
 * the caller's set of entries, replacing any earlier task of the same kind. emptyRecycleBin pushes
 * a signal into subject. onAttachView builds a recycle-bin manager from the view's context and
 * subscribes a chain that moves subject's items onto the io scheduler, combines them with
 * LoadingConsumer, and hands the outcome back on the main thread to ResultConsumer or
 * ErrorConsumer. onDestroy cancels both tasks, drops their listeners and disposes that
 * subscription.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import logging.Logger2;
import common.TaskExecutor;

import app.util.functions.Functions.ErrorConsumer;
import consumer.LoadingConsumer;
import consumer.ResultConsumer;

import contract.FileRecycleBinContract;
import contract.FileRecycleBinView;

import app.core.AppSingleton;

import java.util.HashSet;

import mvp.BasePresenter;

import mvpview.BaseView;

import oc.Subscriber;

import recyclebin.RecycleBinManager;

import task.DeleteFilesTask;
import task.RestoreFilesTask;

public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {
   public static final Logger2 LOG = Logger2.forClass(FileRecycleBinPresenter.class);
   public DeleteFilesTask deleteTask;
   public Subscriber disposable;
   public RecycleBinManager recycleBin;

   public RestoreFilesTask restoreTask;

   /**
    * emptyRecycleBin pushes AppSingleton.INSTANCE into this; each pushed item travels down the
    * chain subscribed in onAttachView.
    */
   public final zc.Subject<Object> subject = new zc.Subject<>();

   public final DeleteFilesTask.Callback deleteListener = new DeleteFilesTask.Callback() {
   };

   public final RestoreFilesTask.Callback restoreListener = new RestoreFilesTask.Callback() {
   };

   @Override
   public final void deleteFiles(HashSet paramHashSet) {
      // A running delete task is cancelled and its listener cleared before anything else, even
      // when no view is attached, so the old task can no longer report through deleteListener.
      DeleteFilesTask deleteFilesTask = this.deleteTask;
      if (deleteFilesTask != null) {
         deleteFilesTask.cancel(true);
         this.deleteTask.listener = null;
      }
      FileRecycleBinView view = (FileRecycleBinView) this.view;
      // With no view there is no context for a new task, so the method returns with deleteTask
      // still pointing at the cancelled task.
      if (view == null) {
         return;
      }
      deleteFilesTask = new DeleteFilesTask(view.getContext(), paramHashSet);
      this.deleteTask = deleteFilesTask;
      deleteFilesTask.listener = this.deleteListener;
      // The task runs through TaskExecutor with an empty argument array; the set is handed over as
      // given and is not copied here.
      TaskExecutor.execute(deleteFilesTask, new Void[0]);
   }

   @Override
   public final void emptyRecycleBin() {
      this.subject.onNext(AppSingleton.INSTANCE);
   }

   @Override
   public final void onAttachView(BaseView baseView) {
      FileRecycleBinView view = (FileRecycleBinView) baseView;
      this.recycleBin = new RecycleBinManager(view.getContext());
      // The first observeOn moves subject's items to the io scheduler before LoadingConsumer is
      // combined in; the second brings the outcome back to the main thread for ResultConsumer and
      // ErrorConsumer.
      gc.Observable observable = new qc.ObservableSubscribe<>(this.subject.observeOn(yc.Schedulers.io), new LoadingConsumer(this))
              .observeOn(app.scheduler.MainThreadSchedulers.mainThread());
      Subscriber observer = new Subscriber<>(
              new ResultConsumer(this),
              new ErrorConsumer(),
              app.util.functions.Functions.emptyAction);
      observable.subscribe(observer);
      // Kept so onDestroy can dispose the subscription; each attach replaces the field.
      this.disposable = observer;
   }

   @Override
   public final void onDestroy() {
      // Unlike deleteFiles and restoreFiles, teardown also nulls each task field after cancelling
      // it.
      DeleteFilesTask deleteFilesTask = this.deleteTask;
      if (deleteFilesTask != null) {
         deleteFilesTask.cancel(true);
         this.deleteTask.listener = null;
         this.deleteTask = null;
      }
      RestoreFilesTask restoreFilesTask = this.restoreTask;
      if (restoreFilesTask != null) {
         restoreFilesTask.cancel(true);
         this.restoreTask.listener = null;
         this.restoreTask = null;
      }
      if (this.disposable != null) {
         // The subscription is released and the field cleared only when it is not yet disposed.
         if (!this.disposable.isDisposed()) {
            lc.DisposableHelper.dispose(this.disposable);
            this.disposable = null;
         }
      }
   }

   @Override
   public final void restoreFiles(HashSet paramHashSet) {
      // Same replace-then-start rule as deleteFiles: the old restore task is cancelled and
      // detached even if no view is attached.
      RestoreFilesTask restoreFilesTask = this.restoreTask;
      if (restoreFilesTask != null) {
         restoreFilesTask.cancel(true);
         this.restoreTask.listener = null;
      }
      FileRecycleBinView view = (FileRecycleBinView) this.view;
      if (view == null) {
         return;
      }
      restoreFilesTask = new RestoreFilesTask(view.getContext(), paramHashSet);
      this.restoreTask = restoreFilesTask;
      restoreFilesTask.listener = this.restoreListener;
      TaskExecutor.execute(restoreFilesTask, new Void[0]);
   }
}
