/*
 * Scan item of type 4 holding an untyped list of child items.
 */
package app.scan.model;

import java.util.ArrayList;

public final class FileGroupItem extends ScanItem {
    public final ArrayList items = new ArrayList<>();

    public FileGroupItem() {
        super(4);
    }
}
