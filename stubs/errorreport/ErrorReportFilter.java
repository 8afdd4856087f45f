// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): picks the stored error report files (error_log_*.json).
package errorreport;

import java.io.File;
import java.io.FilenameFilter;

public final class ErrorReportFilter implements FilenameFilter {
    /** kind 0, the only one used, is the error reports'. */
    public ErrorReportFilter(int kind) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("error_log_") && name.endsWith(".json");
    }
}
