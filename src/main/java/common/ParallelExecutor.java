package common;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one worker on several threads at once and waits until all of them end. The worker shares
 * its work out between the threads itself.
 */
public final class ParallelExecutor<T extends Runnable> {
    public final int threadCount;
    public final T worker;

    public ParallelExecutor(int threadCount, T worker) {
        this.threadCount = Math.max(1, threadCount);
        this.worker = worker;
    }

    public void execute() {
        List<Thread> threads = new ArrayList<>(threadCount);
        for (int i = 0; i < threadCount; i++) {
            Thread thread = new Thread(worker, "ParallelExecutor-" + i);
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
