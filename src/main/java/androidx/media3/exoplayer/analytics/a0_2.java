/*
 * Holds three untyped objects and serves five unrelated callback interfaces. Each callback casts
 * the fields to the types it expects and forwards them, so the fields mean different things
 * depending on which interface the instance is used through. The caller must build the instance
 * with the argument types that interface expects, or the casts throw ClassCastException. The
 * then() path is the only one with logic of its own: it compares two record tasks and decides
 * whether to save.
 */
package androidx.media3.exoplayer.analytics;

import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ads.AdType;

import events.PersistedJob;
import events.PersistedJobData;

import max.AdRevenueLogger;
import max.AppOpenHelper;

import java.util.List;

import records.TokenRecord;

import scheduling.DispatchRunnable;

import sync.Guard;

import tokens.TokenChecker;

public final class a0_2 implements ListenerSet.Event, MaxAdRevenueListener,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, Guard.WorkTask, Continuation {
    public final Object c;
    public final Object d_4;
    public final Object e;

    public a0_2(Object target, Object event, Object arg) {
        c = target;
        d_4 = event;
        e = arg;
    }

    @Override
    public final Object execute() {
        DispatchRunnable runnable = (DispatchRunnable) c;
        PersistedJob job = (PersistedJob) d_4;
        PersistedJobData data = (PersistedJobData) e;
        // The job and data are persisted before the job is scheduled with the value 1; the task
        // returns null because it has no result.
        runnable.target.persist(job, data);
        runnable.scheduler.schedule(job, 1);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Runs once per listener in the set; that listener arrives as obj and is passed last,
        // after the three stored values.
        DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) c, (Format) d_4, (DecoderReuseEvaluation) e,
                (AnalyticsListener) obj);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AppOpenHelper helper = (AppOpenHelper) c;
        ViewGroup viewGroup = (ViewGroup) d_4;
        String adUnitId = (String) e;
        // The context comes from the view group and the unit id from the third field, and the
        // revenue is logged under AdType.Native with the helper's listener.
        AdRevenueLogger.logRevenue(viewGroup.getContext(), AdType.Native, maxAd, adUnitId, helper.revenueListener);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 clickType) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.ui.a.d_2) c,
                (List) d_4, (o_2) e, item, clickType);
    }

    @Override
    public final Object then(Task task) {
        TokenChecker checker = (TokenChecker) c;
        Task task2 = (Task) d_4;
        Task task3 = (Task) e;
        Task lastRefreshBackgroundTask;
        // A failed current-record task, or one with a null result, skips any save and yields a
        // completed task holding false, so the caller always gets a Task back.
        if (task2.isSuccessful() && task2.getResult() != null) {
            TokenRecord currentToken = (TokenRecord) task2.getResult();
            if (task3.isSuccessful()) {
                TokenRecord previousToken = (TokenRecord) task3.getResult();
                // Nothing to store when the previous record has the same value.
                if (!(previousToken != null && currentToken.value.equals(previousToken.value))) {
                    // The returned task is the continuation of the save on the checker's executor,
                    // not the save itself. For example, previous "abc" and current "xyz" leads to
                    // a save, while "abc" and "abc" yields false.
                    lastRefreshBackgroundTask = checker.repository.save(currentToken);
                    androidx.media3.common.y_2 task4 = new androidx.media3.common.y_2(checker, 7);
                    lastRefreshBackgroundTask = lastRefreshBackgroundTask.continueWith(checker.executor, task4);
                } else {
                    lastRefreshBackgroundTask = Tasks.forResult(false);
                }
            } else {
                // If the previous-record task failed, the current record is saved anyway, as if no
                // previous value existed.
                lastRefreshBackgroundTask = checker.repository.save(currentToken);
                androidx.media3.common.y_2 task4 = new androidx.media3.common.y_2(checker, 7);
                lastRefreshBackgroundTask = lastRefreshBackgroundTask.continueWith(checker.executor, task4);
            }
        } else {
            lastRefreshBackgroundTask = Tasks.forResult(false);
        }
        return lastRefreshBackgroundTask;
    }
}
