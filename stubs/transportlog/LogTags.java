// Stand-in for the Firebase data transport's log tags (not served here; renamed into this package).
package transportlog;

public final class LogTags {
    private LogTags() {
    }

    public static String tag(String name) {
        return "TRuntime." + name;
    }
}
