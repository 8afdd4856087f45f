package emitter;

import gc.Observable;
import gc.Observer;

import plugins.RxJavaPlugins;

import reactive.OnSubscribe;

/**
 * Observable made from an OnSubscribe: each subscriber runs the work once, with its own emitter.
 */
public final class EmitterSource<T> extends Observable<T> {
    public final OnSubscribe<T> source;

    public EmitterSource(OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }

    /**
     * Forwards events to one observer until it ends or is disposed; later events are dropped.
     */
    public static final class Emitter<T> implements ic.b {
        public final Observer<? super T> observer;
        public volatile boolean disposed;

        public Emitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        public final void onNext(T value) {
            if (value == null) {
                onError(new NullPointerException("onNext called with null"));
                return;
            }
            if (!disposed) {
                observer.onNext(value);
            }
        }

        public final void onError(Throwable error) {
            if (disposed) {
                RxJavaPlugins.onError(error);
                return;
            }
            disposed = true;
            observer.onError(error);
        }

        public final void onComplete() {
            if (!disposed) {
                disposed = true;
                observer.onComplete();
            }
        }

        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void dispose() {
            disposed = true;
        }
    }
}
