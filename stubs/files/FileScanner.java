// Stand-in for a library's file scanner (not used here; renamed into this package) with its listener.
package files;

public class FileScanner {
    public interface Listener {
    }
}
