package selection;

/**
 * Marks a screen where items of a list are picked.
 */
public interface ListSelectionListener {
}
