package media;

/**
 * Marks a screen that shows the results of scanning the device's content.
 */
public interface MediaScanner {
}
