// Stand-in for the Firebase data transport's stored event (not served here; renamed into this package).
package eventstore;

import job.JobInfo;
import job.PersistedJob;

public abstract class PersistedEvent {
    public abstract long getId();

    public abstract PersistedJob getJob();

    public abstract JobInfo getJobInfo();
}
