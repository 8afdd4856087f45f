// Stand-in for AndroidX Media3's Util (not served here): the steps the code calls by their minified names.
package androidx.media3.common.util;

import concurrent.ResultFuture;

public final class Util {
    private Util() {
    }

    /** Thread-factory steps: a thread with the given name. */
    public static Thread e(Runnable runnable, String threadName) {
        return new Thread(runnable, threadName);
    }

    public static Thread b(Runnable runnable, String threadName) {
        return new Thread(runnable, threadName);
    }

    /** Runs the work and completes the future with the given value, or with the work's failure. */
    public static void a(ResultFuture future, Runnable work, Object value) {
        try {
            work.run();
            future.set(value);
        } catch (Throwable t) {
            future.setException(t);
        }
    }
    /** Hands a pipeline event to its listener holder; the replacement player sends none. */
    public static void d(playback.ExoPlayerTaskResult<?> result, playback.ExoPlayerTask<?, ?> task, playback.ExoPlayerListener listener) {
    }

    public static void c(playback.ExoPlayerTask<?, ?> task, playback.ExoPlayerTaskResult<?> event) {
    }
}
