/*
 * Carries a delay and two objects for two uses. As a work task it records the next call time for a
 * job. As a listener event it forwards the values to DefaultAnalyticsCollector.r.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import jobs.PersistedJob;

import app.config.ArgsDispatchRunnable;

import common.TaskExecutor;

public final class c0_2 implements ListenerSet.Event, TaskExecutor.WorkTask {
    public final Object d;
    public final Object e;
    public final long c;

    public c0_2(long delayMs, Object holder, Object payload) {
        d = holder;
        e = payload;
        c = delayMs;
    }

    @Override
    public final Object execute() {
        ArgsDispatchRunnable holderScheduler = (ArgsDispatchRunnable) d;
        PersistedJob job = (PersistedJob) e;
        // The next call time is the clock's current time plus the delay; for example, time 5000
        // with delay 30000 records 35000 for the job.
        long time = holderScheduler.clock.getTime() + c;
        holderScheduler.eventStore.recordNextCallTime(time, job);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) d;
        long delay = c;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // The delay is passed third here, after the payload, although the constructor takes it
        // first.
        DefaultAnalyticsCollector.r(eventTime, e, delay, listener);
    }
}
