package reactive;

import functional.Function;
import gc.Observable;
import gc.Observer;

/**
 * Passes each value of the source through a mapping; a failing mapping ends the stream with its
 * error.
 */
public final class MapSource<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final Function<? super T, ? extends R> mapper;

    public MapSource(Observable<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        source.subscribeActual(new Observer<T>() {
            private ic.b upstream;
            private boolean done;

            @Override
            public void onSubscribe(ic.b upstream) {
                this.upstream = upstream;
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                R mapped;
                try {
                    mapped = mapper.apply(value);
                } catch (Throwable error) {
                    util.IoUtils.throwIfFatal(error);
                    upstream.dispose();
                    onError(error);
                    return;
                }
                if (mapped == null) {
                    upstream.dispose();
                    onError(new NullPointerException("The mapper returned a null value"));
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
