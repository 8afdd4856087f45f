// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): orders error reports oldest first.
package errorreport;

import java.util.Comparator;

public final class ErrorReportComparator implements Comparator<ErrorReportData> {
    /** kind 0, the only one used, orders by timestamp. */
    public ErrorReportComparator(int kind) {
    }

    @Override
    public int compare(ErrorReportData first, ErrorReportData second) {
        long a = first.timestamp == null ? 0L : first.timestamp;
        long b = second.timestamp == null ? 0L : second.timestamp;
        return Long.compare(a, b);
    }
}
