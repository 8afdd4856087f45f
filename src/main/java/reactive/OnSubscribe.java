package reactive;

import emitter.EmitterSource;

/**
 * The work behind an EmitterSource: it pushes its results into the emitter it is given.
 */
public interface OnSubscribe<T> {
    void subscribe(EmitterSource.Emitter<T> emitter) throws Exception;
}
