/*
 * Scan item of type 1 whose list of child items can be replaced.
 */
package app.scan.model;

import java.util.ArrayList;

public final class GroupItem extends ScanItem {
    public ArrayList items = new ArrayList<>();

    public GroupItem() {
        super(1);
    }
}
