// Stand-in for Google Play Core in-app updates (play core, not served here): a success listener registered with the executor it runs on (minified name g_2).
package p5;

import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class g_2<ResultT> {
    private final Executor executor;
    private final OnSuccessListener<? super ResultT> listener;

    public g_2(Executor executor, OnSuccessListener<? super ResultT> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Runs the listener for a completed task, when it succeeded. */
    public void a(n_2<ResultT> task) {
        if (task.isSuccessful()) {
            ResultT result = task.getResult();
            executor.execute(() -> listener.onSuccess(result));
        }
    }
}
