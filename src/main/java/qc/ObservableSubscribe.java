package qc;

import functional.Function;

import gc.Observable;
import gc.Observer;

/**
 * Maps each value of the source through the mapper. A mapper failure ends the stream with onError.
 */
public final class ObservableSubscribe<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final Function<? super T, ? extends R> mapper;

    public ObservableSubscribe(Observable<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer<? super R> observer) {
        source.subscribe(new Observer<T>() {
            ic.b upstream;
            boolean done;

            @Override
            public void onSubscribe(ic.b handle) {
                upstream = handle;
                observer.onSubscribe(handle);
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                R mapped;
                try {
                    mapped = mapper.apply(value);
                    if (mapped == null) {
                        throw new NullPointerException("The mapper function returned a null value.");
                    }
                } catch (Throwable error) {
                    upstream.dispose();
                    onError(error);
                    return;
                }
                observer.onNext(mapped);
            }

            @Override
            public void onError(Throwable error) {
                if (done) {
                    return;
                }
                done = true;
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                if (done) {
                    return;
                }
                done = true;
                observer.onComplete();
            }
        });
    }
}
