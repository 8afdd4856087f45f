package app.model2;

/**
 * List item carrying a label.
 */
public final class ItemHolder extends BaseItem {

    /**
     * Adds only a label to the inherited type and detail.
     */
    public String label;
}
