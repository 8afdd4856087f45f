/*
 * Runs the junk-message screen's background work. scanFiles starts a load task over the given
 * FileInfo list, and deleteFiles starts a delete task over a list plus a set; each task is wired
 * to this presenter's listener and executed on TaskExecutor. Both need an attached view for its
 * context and start nothing otherwise. onDestroy detaches and cancels whichever tasks the two
 * fields still hold.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import logging.Logger2;
import common.TaskExecutor;

import contract.WhatsAppCleanerJunkMessageContract;
import contract.WhatsAppCleanerJunkMessageView;

import java.util.HashSet;
import java.util.List;

import mvp.BasePresenter;

import ora.lib.elvifen.model.FileInfo;

import task.DeleteJunkFilesTask;
import task.JunkLoadTask;

public class WhatsAppCleanerJunkMessagePresenter extends BasePresenter<WhatsAppCleanerJunkMessageView> implements WhatsAppCleanerJunkMessageContract {
   public static final Logger2 LOG = Logger2.forClass(WhatsAppCleanerJunkMessagePresenter.class);
   public DeleteJunkFilesTask deleteTask;
   public final DeleteJunkFilesTask.Callback deleteListener = new DeleteJunkFilesTask.Callback() {

   };
   public JunkLoadTask loadTask;
   public final JunkLoadTask.Callback loadListener = new JunkLoadTask.Callback() {
   };

   @Override
   public final void deleteFiles(List paramList, HashSet paramHashSet) {
      WhatsAppCleanerJunkMessageView view = this.view;
      // With no view the method returns before touching deleteTask, so an earlier delete keeps
      // running.
      if (view == null) {
         return;
      }
      // An earlier delete task is cancelled here. The field only tracks the latest one, so
      // onDestroy can only cancel that one.
      if (this.deleteTask != null) {
         this.deleteTask.listener = null;
         this.deleteTask.cancel(true);
      }
      DeleteJunkFilesTask deleteJunkFilesTask = new DeleteJunkFilesTask(view.getContext(), paramList, paramHashSet);
      this.deleteTask = deleteJunkFilesTask;
      deleteJunkFilesTask.listener = this.deleteListener;
      TaskExecutor.execute(deleteJunkFilesTask, new Void[0]);
   }

   @Override
   public final void onDestroy() {
      DeleteJunkFilesTask deleteJunkFilesTask = this.deleteTask;
      if (deleteJunkFilesTask != null) {
         // Each listener is cleared before cancel, so a task that reacts to cancellation has no
         // listener left to call.
         deleteJunkFilesTask.listener = null;
         this.deleteTask.cancel(true);
         this.deleteTask = null;
      }
      JunkLoadTask junkLoadTask = this.loadTask;
      if (junkLoadTask != null) {
         junkLoadTask.listener = null;
         this.loadTask.cancel(true);
         this.loadTask = null;
      }
   }

   @Override
   public final void scanFiles(List<FileInfo> paramList) {
      WhatsAppCleanerJunkMessageView view = this.view;
      // A missing view leaves loadTask untouched and starts nothing.
      if (view == null) {
      }
      else {
         JunkLoadTask junkLoadTask = new JunkLoadTask(view.getContext(), paramList);
         // loadTask is overwritten with the new task, so onDestroy reaches only the most recent
         // scan.
         this.loadTask = junkLoadTask;
         junkLoadTask.listener = this.loadListener;
         TaskExecutor.execute(junkLoadTask, new Void[0]);
      }
   }
}
