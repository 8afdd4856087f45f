// Stand-in for the Firebase data transport's uploader (not served here; renamed into this package). The app sends no transport events: the store it reads holds none, so an upload finds nothing to send.
package upload;

import persistence.SQLiteEventStore;

public class JobUploader {
    public final SQLiteEventStore eventStore;

    public JobUploader(SQLiteEventStore eventStore) {
        this.eventStore = eventStore;
    }

    /** Sends the waiting events of the job's destination; with no backend here there are none. */
    public void upload(job.PersistedJob job, int attempt) {
    }
}
