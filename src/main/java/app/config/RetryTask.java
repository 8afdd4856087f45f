/*
 * Work task that hands a job back to the scheduler's worker configuration for another try,
 * numbered one past the attempt it was created with.
 */
package app.config;

import jobs.PersistedJob;
import common.TaskExecutor;

public final class RetryTask implements TaskExecutor.WorkTask {

    public final ArgsDispatchRunnable scheduler;
    public final PersistedJob job;
    public final int attempt;

    public RetryTask(ArgsDispatchRunnable scheduler, PersistedJob job, int attempt) {
        this.scheduler = scheduler;
        this.job = job;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        // For example, attempt 2 is rescheduled as attempt 3.
        int i = this.attempt + 1;
        this.scheduler.workerConfig.schedule(this.job, i);
        return null;
    }
}
