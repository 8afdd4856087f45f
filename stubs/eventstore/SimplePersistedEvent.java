// Stand-in for the Firebase data transport's stored event (not served here; renamed into this package).
package eventstore;

import job.JobInfo;
import job.PersistedJob;

public final class SimplePersistedEvent extends PersistedEvent {
    private final long id;
    private final PersistedJob job;
    private final JobInfo jobInfo;

    public SimplePersistedEvent(long id, PersistedJob job, JobInfo jobInfo) {
        this.id = id;
        this.job = job;
        this.jobInfo = jobInfo;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public PersistedJob getJob() {
        return job;
    }

    @Override
    public JobInfo getJobInfo() {
        return jobInfo;
    }
}
