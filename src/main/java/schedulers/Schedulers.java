package schedulers;

import gc.h_2;

/**
 * The background schedulers used by the app lock presenters.
 */
public final class Schedulers {
    public static final h_2 IO = yc.Schedulers.io;
    public static final h_2 COMPUTATION = yc.Schedulers.computation;

    private Schedulers() {
    }
}
