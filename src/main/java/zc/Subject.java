package zc;

import java.util.concurrent.CopyOnWriteArrayList;

import gc.Observable;
import gc.Observer;

/**
 * Hot source: every value given to onNext goes to the observers subscribed at that moment.
 */
public final class Subject<T> extends Observable<T> implements Observer<T> {
    public final CopyOnWriteArrayList<Observer<? super T>> observers = new CopyOnWriteArrayList<>();
    public volatile boolean terminated;
    private volatile Throwable terminalError;

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        observer.onSubscribe(() -> observers.remove(observer));
        if (!terminated) {
            observers.add(observer);
        } else {
            Throwable e = terminalError;
            if (e != null) {
                observer.onError(e);
            } else {
                observer.onComplete();
            }
        }
    }

    @Override
    public final void onSubscribe(ic.b upstream) {
        if (terminated) {
            upstream.dispose();
        }
    }

    @Override
    public final void onNext(T value) {
        if (value == null) {
            throw new NullPointerException("onNext called with null");
        }
        for (Observer<? super T> observer : observers) {
            observer.onNext(value);
        }
    }

    @Override
    public final void onError(Throwable error) {
        terminalError = error;
        terminated = true;
        for (Observer<? super T> observer : observers) {
            observer.onError(error);
        }
        observers.clear();
    }

    @Override
    public final void onComplete() {
        terminated = true;
        for (Observer<? super T> observer : observers) {
            observer.onComplete();
        }
        observers.clear();
    }
}
