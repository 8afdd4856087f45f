package observers;

import java.util.concurrent.CountDownLatch;

import gc.Observer;

/**
 * Waits for the single value (or the error) of a stream: the count drops to zero when the stream
 * ends.
 */
public final class BlockingObserver<T> extends CountDownLatch implements Observer<T> {
    public T value;
    public Throwable error;
    public ic.b upstream;
    public volatile boolean disposed;

    public BlockingObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(ic.b upstream) {
        this.upstream = upstream;
        if (disposed) {
            upstream.dispose();
        }
    }

    @Override
    public void onNext(T value) {
        if (this.value == null) {
            this.value = value;
        }
    }

    @Override
    public void onError(Throwable error) {
        if (value == null) {
            this.error = error;
        }
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }
}
