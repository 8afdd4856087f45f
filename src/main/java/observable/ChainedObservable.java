package observable;

import functional.Function;
import qc.ObservableSubscribe;

/**
 * The values of an upstream SourceObservable, each mapped through a function.
 */
public class ChainedObservable<T, R> extends SourceObservable<R> {

    public ChainedObservable(SourceObservable<T> upstream, Function<? super T, ? extends R> mapper) {
        super(new ObservableSubscribe<>(upstream.observable, mapper));
    }
}
