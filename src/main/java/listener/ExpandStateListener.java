package listener;

/**
 * Marks the adapter a group header row reports its expand and collapse clicks to.
 */
public interface ExpandStateListener {
}
