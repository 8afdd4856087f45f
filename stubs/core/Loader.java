// Stand-in for the Facebook SDK's model file loader (analytics, not used here; renamed into this package): the callback of a load request is told when the file is there. No model is downloaded here.
package core;

import java.io.File;

public final class Loader {
    private Loader() {
    }

    public static final class Request {
        public interface Callback {
            void onFileReady(File file);
        }
    }
}
