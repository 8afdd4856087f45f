package scan;

/**
 * Marks a screen that shows the results of a scan.
 */
public interface ScanView {
}
