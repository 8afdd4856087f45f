package reactive;

import gc.Observable;
import gc.Observer;

/**
 * Emits the items of an array in order, then completes.
 */
public final class ArraySource<T> extends Observable<T> {
    public final T[] items;

    public ArraySource(T[] items) {
        this.items = items;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        final boolean[] disposed = new boolean[1];
        observer.onSubscribe(() -> disposed[0] = true);
        for (T item : items) {
            if (disposed[0]) {
                return;
            }
            if (item == null) {
                observer.onError(new NullPointerException("The array element is null"));
                return;
            }
            observer.onNext(item);
        }
        if (!disposed[0]) {
            observer.onComplete();
        }
    }
}
