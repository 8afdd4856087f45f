// Stand-in for the Firebase data transport's runtime (not served here; renamed into this package): one uploader over an event store that holds no events here.
package transportruntime;

import persistence.SQLiteEventStore;
import upload.JobUploader;

public final class TransportService {
    private static final TransportService INSTANCE = new TransportService();

    public final JobUploader uploader = new JobUploader(new SQLiteEventStore());

    private TransportService() {
    }

    public static TransportService getInstance() {
        return INSTANCE;
    }
}
