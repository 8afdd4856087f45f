package gc;

import app.util.functions.Functions;

import functional.Consumer;

import oc.Subscriber;

import plugins.RxJavaPlugins;

import qc.ObservableObserveOn;
import qc.i_2;

/**
 * A source of values pushed to its observers.
 */
public abstract class Observable<T> {

    public abstract void subscribeActual(Observer<? super T> observer);

    public final void subscribe(Observer<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (Throwable error) {
            RxJavaPlugins.onError(error);
        }
    }

    /**
     * Delivers values, errors and completion on the given scheduler.
     */
    public final ObservableObserveOn<T> observeOn(h_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new ObservableObserveOn<>(this, scheduler);
    }

    /**
     * Subscribes to this source on the given scheduler, so its work runs there.
     */
    public final i_2<T> subscribeOn(h_2 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new i_2<>(this, scheduler);
    }

    /**
     * Subscribes with a value handler alone; errors go to RxJavaPlugins.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Subscriber<T> subscribeConsumer(Consumer<? super T> onNext) {
        Subscriber<T> subscriber = new Subscriber(onNext, Functions.errorConsumer, Functions.emptyAction);
        subscribe(subscriber);
        return subscriber;
    }
}
