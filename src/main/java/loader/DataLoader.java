package loader;

/**
 * Loader held by the screen-time tab; the tab reads its data through the screen's view model.
 */
public final class DataLoader {
}
