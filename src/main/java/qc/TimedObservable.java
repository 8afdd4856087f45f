package qc;

import gc.Observable;
import gc.Observer;
import gc.h_2;

import java.util.concurrent.TimeUnit;

/**
 * Pairs each value of the source with the time since the previous one (or since subscribing), read
 * from the scheduler's clock in the given unit.
 */
public final class TimedObservable<T> extends Observable<TimedObservable.Timed<T>> {
    public final Observable<T> source;
    public final TimeUnit unit;
    public final h_2 scheduler;

    public TimedObservable(Observable<T> source, TimeUnit unit, h_2 scheduler) {
        this.source = source;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    /**
     * One value with the interval that preceded it.
     */
    public static final class Timed<T> {
        public final T value;
        public final long time;
        public final TimeUnit unit;

        public Timed(T value, long time, TimeUnit unit) {
            this.value = value;
            this.time = time;
            this.unit = unit;
        }
    }

    @Override
    public final void subscribeActual(Observer<? super Timed<T>> observer) {
        source.subscribe(new Observer<T>() {
            long last;

            @Override
            public void onSubscribe(ic.b upstream) {
                last = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(T value) {
                long now = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                long delta = now - last;
                last = now;
                observer.onNext(new Timed<>(value, delta, unit));
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
