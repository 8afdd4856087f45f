// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): hears that a batch of error reports was uploaded (nothing is uploaded here).
package errorreport;

import com.facebook.internal.j0_2;

import java.util.List;

public final class ErrorReportCallback implements j0_2 {
    public final List<ErrorReportData> reports;

    public ErrorReportCallback(List<ErrorReportData> reports) {
        this.reports = reports;
    }
}
