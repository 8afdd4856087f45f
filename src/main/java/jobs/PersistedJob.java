package jobs;

import transport.TransportContext;

/** A job that sends the stored events of one destination. */
public class PersistedJob implements Job {

    public final TransportContext transportContext;

    public PersistedJob(TransportContext transportContext) {
        this.transportContext = transportContext;
    }

    @Override
    public String toString() {
        return "PersistedJob{" + transportContext + "}";
    }
}
