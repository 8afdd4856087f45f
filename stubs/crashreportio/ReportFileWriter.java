// Stand-in for the Facebook SDK's instrument report files (analytics, not used here; renamed into this package): reports are not kept.
package crashreportio;

public final class ReportFileWriter {
    private ReportFileWriter() {
    }

    public static void writeFile(String key, String content) {
    }
}
