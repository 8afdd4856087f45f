// Stand-in for Firebase Crashlytics (not served here; renamed into this package): a file attached to a crash report: its name and contents.
package crashreport;

public final class FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntry(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
