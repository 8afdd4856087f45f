/*
 * Records a failure for a batch of tasks and pushes a job's next call time back by a fixed delay,
 * running as a work task on the scheduler's event store.
 */
package app.config;

import jobs.PersistedJob;
import persistence.EventStore;
import common.TaskExecutor;

public final class DelayedScheduleTask implements TaskExecutor.WorkTask {

    public final ArgsDispatchRunnable scheduler;
    public final Iterable tasks;
    public final PersistedJob job;
    public final long delayMillis;

    public DelayedScheduleTask(ArgsDispatchRunnable scheduler, Iterable tasks, PersistedJob job, long delayMillis) {
        this.scheduler = scheduler;
        this.tasks = tasks;
        this.job = job;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        ArgsDispatchRunnable eventDispatcher = this.scheduler;
        EventStore _eventStore = eventDispatcher.eventStore;
        _eventStore.recordFailure(this.tasks);
        // The delay is added to the scheduler clock's time when execute runs, not when the task
        // was built.
        _eventStore.recordNextCallTime(eventDispatcher.clock.getTime() + this.delayMillis, this.job);
        return null;
    }
}
