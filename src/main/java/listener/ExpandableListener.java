package listener;

/**
 * Marks the adapter that is told of rows shown or hidden when a group expands or collapses.
 */
public interface ExpandableListener {
}
