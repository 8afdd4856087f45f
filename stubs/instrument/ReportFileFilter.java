// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): picks the stored crash shield report files (shield_log_*.json).
package instrument;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    /** kind 0, the only one used, is the crash shield's. */
    public ReportFileFilter(int kind) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("shield_log_") && name.endsWith(".json");
    }
}
