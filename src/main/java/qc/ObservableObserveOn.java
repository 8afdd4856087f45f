package qc;

import java.util.concurrent.TimeUnit;

import gc.Observable;
import gc.Observer;
import gc.h_2;

/**
 * Re-delivers every event of the source on a worker of the scheduler, keeping their order.
 */
public final class ObservableObserveOn<T> extends Observable<T> {
    public final Observable<T> source;
    public final h_2 scheduler;

    public ObservableObserveOn(Observable<T> source, h_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        final h_2.c_2 worker = scheduler.a();
        source.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(ic.b upstream) {
                observer.onSubscribe(() -> {
                    upstream.dispose();
                    worker.dispose();
                });
            }

            @Override
            public void onNext(T value) {
                worker.b(() -> observer.onNext(value), 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onError(Throwable error) {
                worker.b(() -> {
                    observer.onError(error);
                    worker.dispose();
                }, 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onComplete() {
                worker.b(() -> {
                    observer.onComplete();
                    worker.dispose();
                }, 0, TimeUnit.MILLISECONDS);
            }
        });
    }
}
