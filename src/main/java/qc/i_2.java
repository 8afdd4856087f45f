package qc;

import java.util.concurrent.TimeUnit;

import gc.Observable;
import gc.Observer;
import gc.h_2;

/**
 * Subscribes to the source on a worker of the scheduler, so the source's work runs off the caller's
 * thread.
 */
public final class i_2<T> extends Observable<T> {
    public final Observable<T> source;
    public final h_2 scheduler;

    public i_2(Observable<T> source, h_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        final h_2.c_2 worker = scheduler.a();
        final java.util.concurrent.atomic.AtomicReference<ic.b> upstreamRef = new java.util.concurrent.atomic.AtomicReference<>();
        observer.onSubscribe(() -> {
            worker.dispose();
            ic.b upstream = upstreamRef.getAndSet(lc.c_2.INSTANCE);
            if (upstream != null) {
                upstream.dispose();
            }
        });
        worker.b(() -> source.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(ic.b upstream) {
                if (!upstreamRef.compareAndSet(null, upstream)) {
                    upstream.dispose();
                }
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        }), 0, TimeUnit.MILLISECONDS);
    }
}
