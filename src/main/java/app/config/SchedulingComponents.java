/*
 * Plain holder that groups the executor, event store, worker configuration and task executor used
 * for scheduling, so a factory can build them as one object and pass it around.
 */
package app.config;

import core.WorkerConfig;
import java.util.concurrent.Executor;
import persistence.EventStore;
import common.TaskExecutor;

  public final class SchedulingComponents {
    public final Executor executor;
    public final EventStore eventStore;
    public final WorkerConfig config;
    public final TaskExecutor taskExecutor;

    public SchedulingComponents(
        Executor executor, EventStore eventStore, WorkerConfig config,
        TaskExecutor taskExecutor) {
      this.executor = executor;
      this.eventStore = eventStore;
      this.config = config;
      this.taskExecutor = taskExecutor;
    }
  }
