// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): the SDK's thread helper; its step c releases a waiting latch.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    private IronSourceThreadManager() {
    }

    public static void b(Runnable task, CountDownLatch latch) {
        task.run();
        latch.countDown();
    }

    public static void c(CountDownLatch latch) {
        latch.countDown();
    }
}
