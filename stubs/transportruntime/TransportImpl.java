// Stand-in for the Firebase data transport's transport (not served here; renamed into this package): the destination its events go to.
package transportruntime;

import job.PersistedJob;

public final class TransportImpl<T> {
    public final PersistedJob context;

    public TransportImpl(PersistedJob context) {
        this.context = context;
    }
}
