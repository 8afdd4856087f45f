// Stand-in for the Facebook SDK's model file provider (analytics, not used here; renamed into this package): its callback is told when a file is ready.
package files;

import java.io.File;

public final class FileProvider {
    private FileProvider() {
    }

    public interface Callback {
        void onFileReady(File file);
    }
}
