// Stand-in for the Facebook SDK's on-device model runner (analytics, not used here; renamed into this package). A task (Slave) is given its model and file before its callback runs.
package integrity;

import java.io.File;

public final class NativeIntegrity {
    private NativeIntegrity() {
    }

    public static final class Slave {
        public Master master;
        public File file;
        public Runnable callback;
    }
}
