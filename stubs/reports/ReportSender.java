// Stand-in for Firebase Crashlytics' report sender (not served here; renamed into this package): crash reports are accepted and dropped, through the transport it holds.
package reports;

public class ReportSender {
    /** The transport reports go through. */
    public final Object transport;

    public ReportSender(Object transport) {
        this.transport = transport;
    }
}
