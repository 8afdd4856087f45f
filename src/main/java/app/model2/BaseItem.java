package app.model2;

import detail.ItemDetail;

/**
 * Base class for list items.
 */
public class BaseItem {

    /**
     * Public mutable fields that ItemHolder and ItemInfo both inherit.
     */
    public int type;
    public ItemDetail detail;
}
