// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): its Util (minified name ai_2); the thread-factory step makes a named thread.
package com.applovin.exoplayer2.l;

public final class ai_2 {
    private ai_2() {
    }

    public static Thread a(Runnable runnable, String threadName) {
        return new Thread(runnable, threadName);
    }
}
