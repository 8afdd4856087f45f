package app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

/**
 * Runs the tasks of one batch on a fixed number of threads and waits until all are done. Each
 * result is handed back to the batch, from the worker thread that computed it.
 */
public final class TaskPool {
    private static final Logger2 LOG = Logger2.forClass(TaskPool.class);
    public final int threadCount;
    public final Batch batch;

    /**
     * One unit of work.
     */
    public abstract static class Task<T> {
        public abstract T compute();
    }

    /**
     * The work of a pool run: how many tasks, how to build each, and what to do with each result.
     */
    public interface Batch<T> {
        int size();

        Task<T> createTask(int index);

        void onResult(int index, T result);
    }

    public TaskPool(int threadCount, Batch batch) {
        this.threadCount = Math.max(1, threadCount);
        this.batch = batch;
    }

    public void start() {
        runAll();
    }

    @SuppressWarnings("unchecked")
    public void runAll() {
        final int size = batch.size();
        if (size <= 0) {
            return;
        }
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(threadCount, size));
        final AtomicInteger next = new AtomicInteger(0);
        for (int t = 0; t < Math.min(threadCount, size); t++) {
            executor.execute(() -> {
                int index;
                while ((index = next.getAndIncrement()) < size) {
                    Object result;
                    try {
                        result = batch.createTask(index).compute();
                    } catch (RuntimeException e) {
                        // A failed task counts as one without a result; the others go on.
                        LOG.error("Task " + index + " failed", e);
                        result = null;
                    }
                    batch.onResult(index, result);
                }
            });
        }
        executor.shutdown();
        try {
            executor.awaitTermination(30, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
