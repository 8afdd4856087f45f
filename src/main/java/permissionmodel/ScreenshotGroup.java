package permissionmodel;

import java.util.ArrayList;
import java.util.List;

import expandable.ExpandableItem;

import model.EmptyLabelItem;

/**
 * A kind of sensitive permission (page by permission label) with the apps asking for it. Its bit
 * index is the kind's bit in the apps' permission flags.
 */
public final class ScreenshotGroup extends ExpandableItem<AppScanResult> {
    public final int bitIndex;
    /**
     * The group's rows: the apps, or one empty placeholder.
     */
    public final List<AppScanResult> apps;

    public ScreenshotGroup(int bitIndex, String title) {
        super(title, new ArrayList<>());
        this.bitIndex = bitIndex;
        this.apps = items;
    }

    /**
     * The apps in the group, the placeholder not counted.
     */
    public int countApps() {
        int count = 0;
        for (AppScanResult app : apps) {
            if (!(app instanceof EmptyLabelItem)) {
                count++;
            }
        }
        return count;
    }
}
