package alertsmodel;

import breakindata.BreakInReportDao;

/**
 * One break-in alert with the name of the app it happened on.
 */
public final class BreakInAlertItem {
    public final String appName;
    public final BreakInReportDao.Report report;

    public BreakInAlertItem(String appName, BreakInReportDao.Report report) {
        this.appName = appName;
        this.report = report;
    }
}
