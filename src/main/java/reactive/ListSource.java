package reactive;

import java.util.ArrayList;
import java.util.List;

import gc.Observable;
import gc.Observer;

/**
 * Collects every value of the source into one list, emitted when the source completes.
 */
public final class ListSource<T> extends Observable<List<T>> {
    public final Observable<T> source;

    public ListSource(Observable<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super List<T>> observer) {
        source.subscribeActual(new Observer<T>() {
            private List<T> collected = new ArrayList<>(16);

            @Override
            public void onSubscribe(ic.b upstream) {
                observer.onSubscribe(upstream);
            }

            @Override
            public void onNext(T value) {
                if (collected != null) {
                    collected.add(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                collected = null;
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                List<T> list = collected;
                collected = null;
                if (list != null) {
                    observer.onNext(list);
                    observer.onComplete();
                }
            }
        });
    }
}
