package observable;

import disposable.Subscription;
import emitter.EmitterSource;
import functional.Consumer;
import gc.Observable;
import gc.Observer;
import gc.h_2;
import oc.Subscriber;
import reactive.OnSubscribe;
import stream.DataStream;
import tasks.ObservableTask;

/**
 * A small chain over the reactive core: a source, the scheduler it runs on, the scheduler its
 * results are delivered on, and one consumer.
 */
public class SourceObservable<T> {
    public final Observable<T> observable;

    public SourceObservable(OnSubscribe<T> source) {
        this(new EmitterSource<>(source));
    }

    public SourceObservable(ObservableTask.Source source) {
        this(new TaskObservable<T>(source));
    }

    protected SourceObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public final SourceObservable<T> subscribeOn(h_2 scheduler) {
        return new SourceObservable<>(observable.subscribeOn(scheduler));
    }

    public final SourceObservable<T> observeOn(h_2 scheduler) {
        return new SourceObservable<>(observable.observeOn(scheduler));
    }

    public final Subscription subscribe(Consumer<? super T> consumer) {
        final Subscriber<T> subscriber = observable.subscribeConsumer(consumer);
        return new Subscription() {
            @Override
            public boolean isDisposed() {
                return subscriber.disposed;
            }

            @Override
            public void dispose() {
                subscriber.dispose();
            }
        };
    }

    /**
     * Runs an ObservableTask.Source once per subscriber. Its values, null included, go straight to
     * the observer.
     */
    public static final class TaskObservable<T> extends Observable<T> {
        public final ObservableTask.Source source;

        public TaskObservable(ObservableTask.Source source) {
            this.source = source;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void subscribeActual(final Observer<? super T> observer) {
            final EmitterSource.Emitter<T> handle = new EmitterSource.Emitter<>(observer);
            observer.onSubscribe(handle);
            try {
                source.loadData(new DataStream.Emitter() {
                    @Override
                    public void emit(Object value) {
                        if (!handle.isDisposed()) {
                            observer.onNext((T) value);
                        }
                    }

                    @Override
                    public void complete() {
                        handle.onComplete();
                    }
                });
            } catch (Throwable error) {
                handle.onError(error);
            }
        }
    }
}
