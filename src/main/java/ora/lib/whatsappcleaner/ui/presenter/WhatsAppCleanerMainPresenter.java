/*
 * Runs the main cleaner screen's two background jobs. loadData allows at most one load at a time,
 * and analyze replaces any running analysis with a fresh one over a category's items. The load's
 * finish callback clears loadTask so a later loadData can start again. onDestroy detaches and
 * cancels both tasks.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import androidx.media3.exoplayer.trackselection.o_2;

import common.TaskExecutor;

import contract.WhatsAppCleanerMainContract;
import contract.WhatsAppCleanerMainView;

import entity.Category;

import mvp.BasePresenter;

import task.AnalyzeTask;
import task.MainLoadTask;

public class WhatsAppCleanerMainPresenter extends BasePresenter<WhatsAppCleanerMainView> implements WhatsAppCleanerMainContract {
    public AnalyzeTask analyzeTask;
    public MainLoadTask loadTask;
    /**
     * Shared by every load; onLoadFinished sets the outer loadTask to null, which is what lets the
     * next loadData through.
     */
    public final MainLoadTask.Callback loadListener = new MainLoadTask.Callback() {
        @Override
        public void onLoadFinished() {
            loadTask = null;
        }
    };

    @Override
    public final void analyze(Category paramCategory) {
        // No view means no analysis is started, and an earlier analysis keeps running.
        if (this.view == null)
            return;
        if (this.analyzeTask != null) {
            this.analyzeTask.listener = null;
            this.analyzeTask.cancel(true);
        }
        // paramCategory must not be null; its items are passed to the task directly.
        AnalyzeTask analyzeTask = new AnalyzeTask(paramCategory.items);
        this.analyzeTask = analyzeTask;
        analyzeTask.listener = new o_2(this, 25);
        TaskExecutor.execute(analyzeTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        if (this.loadTask != null) {
            loadTask.listener = null;
            loadTask.cancel(true);
            this.loadTask = null;
        }
        if (this.analyzeTask != null) {
            analyzeTask.listener = null;
            analyzeTask.cancel(true);
            this.analyzeTask = null;
        }
    }

    @Override
    public final void loadData() {
        WhatsAppCleanerMainView view = this.view;
        if (view == null)
            return;

        // While loadTask is set, further calls do nothing. The load's end and onDestroy clear it.
        if (this.loadTask != null)
            return;
        MainLoadTask loadTask = new MainLoadTask(view.getContext());
        this.loadTask = loadTask;
        loadTask.listener = this.loadListener;
        TaskExecutor.execute(loadTask, new Void[0]);
    }
}
