package source;

import emitter.EmitterSource;
import functional.Consumer;
import gc.Observable;
import gc.h_2;
import oc.Subscriber;
import observable.SourceObservable;
import reactive.OnSubscribe;
import tasks.ObservableTask;
import task.TaskHandle;

/**
 * A background load: its source runs on the scheduler given to runOn when subscribed, and its
 * results reach the consumer on the scheduler given to deliverOn. subscribe returns the handle
 * that cancels it.
 */
public final class CallableSource<T> {
    public final Observable<T> observable;

    public CallableSource(ObservableTask.Source source) {
        this(new SourceObservable.TaskObservable<T>(source));
    }

    public CallableSource(OnSubscribe<T> source) {
        this(new EmitterSource<>(source));
    }

    private CallableSource(Observable<T> observable) {
        this.observable = observable;
    }

    public CallableSource<T> runOn(h_2 scheduler) {
        return new CallableSource<>(observable.subscribeOn(scheduler));
    }

    public CallableSource<T> deliverOn(h_2 scheduler) {
        return new CallableSource<>(observable.observeOn(scheduler));
    }

    public TaskHandle subscribe(Consumer<? super T> consumer) {
        final Subscriber<T> subscriber = observable.subscribeConsumer(consumer);
        return new TaskHandle() {
            @Override
            public boolean isCancelled() {
                return subscriber.disposed;
            }

            @Override
            public void cancel() {
                subscriber.dispose();
            }
        };
    }
}
