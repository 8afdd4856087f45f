package concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed from outside: with a value through {@link #set} or with a failure
 * through {@link #setException}.
 */
public class FutureTaskWrapper<V> implements Future<V> {

    private final CompletableFuture<V> delegate = new CompletableFuture<>();

    public boolean set(V value) {
        return delegate.complete(value);
    }

    public boolean setException(Throwable throwable) {
        return delegate.completeExceptionally(throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    /** Something waiting on a wrapped task. */
    public interface FutureListener {
    }

    /** The future of a task run on behalf of an outer future, which hears its failure too. */
    public static class FutureWrapperCallback extends FutureTaskWrapper<Object> implements FutureListener {
        public final FutureTaskWrapper<?> outer;

        public FutureWrapperCallback(FutureTaskWrapper<?> outer) {
            this.outer = outer;
        }
    }

    /** A listener that passes failures on to the future it belongs to. */
    public static class InnerListener implements FutureListener {
        @SuppressWarnings("checkstyle:MemberName")
        public final FutureTaskWrapper<?> this$0;

        public InnerListener(FutureTaskWrapper<?> owner) {
            this.this$0 = owner;
        }
    }
}
