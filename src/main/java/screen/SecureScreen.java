package screen;

/**
 * Marks a screen that shows private content (clipboard text): it sets FLAG_SECURE on its window so
 * the content stays out of screenshots and the recent-apps preview.
 */
public interface SecureScreen {
}
