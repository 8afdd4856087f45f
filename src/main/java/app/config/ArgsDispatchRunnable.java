package app.config;

import android.content.Context;
import common.TaskExecutor;
import core.WorkerConfig;
import jobs.PersistedJob;
import logging.Logger2;
import persistence.EventStore;
import sdk.Clock2;

/**
 * Runs a job of stored events: the store is worked on under the guard and the job is sent, or
 * scheduled again through {@link #workerConfig}. No event backend is part of this build: a send
 * logs the job and leaves nothing to retry.
 */
public final class ArgsDispatchRunnable {

    private static final Logger2 LOG = Logger2.forClass(ArgsDispatchRunnable.class);

    public final Context context;
    public final EventStore eventStore;
    public final WorkerConfig workerConfig;
    public final Clock2 clock;
    public final TaskExecutor taskExecutor;

    public ArgsDispatchRunnable(Context context, EventStore eventStore, WorkerConfig workerConfig,
                                Clock2 clock, TaskExecutor taskExecutor) {
        this.context = context;
        this.eventStore = eventStore;
        this.workerConfig = workerConfig;
        this.clock = clock;
        this.taskExecutor = taskExecutor;
    }

    /** Sends the job's events (attempt counts from 1). */
    public void dispatch(PersistedJob job, int attempt) {
        LOG.debug("Dispatch " + job + ", attempt " + attempt + ": no event backend, nothing sent");
    }
}
