/*
 * Extends BaseItem with two text fields, a second ItemDetail, display flags, a color int that
 * starts as opaque black, a drawable resource id and integer counters.
 */
package app.model2;

import androidx.annotation.DrawableRes;

import detail.ItemDetail;

/**
 * List item with title, subtitle, icon and display state.
 */
public final class ItemInfo extends BaseItem {

    public String title;

    public String subtitle;

    public ItemDetail detail2;

    public boolean expanded = false;

    public int color = 0xFF000000;

    public boolean selected;

    @DrawableRes
    public int iconRes;

    public int hidden;

    public int sortKey;

    public int count;

    public String packageName;
}
