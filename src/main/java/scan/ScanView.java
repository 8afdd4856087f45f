package scan;

/**
 * A page that shows scan results and reports when it is ready.
 */
public interface ScanView {
    String getPageTag();

    void onPageReady();
}
