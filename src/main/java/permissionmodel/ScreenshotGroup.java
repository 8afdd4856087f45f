package permissionmodel;

import java.util.List;

import expandable.ExpandableItem;

/**
 * A kind of sensitive permission with the apps asking for it (page by permission label).
 */
public final class ScreenshotGroup extends ExpandableItem<AppScanResult> {
    /**
     * The kind's bit in the apps' permission flags.
     */
    public final int bit;
    public final int iconRes;

    public ScreenshotGroup(String title, int bit, int iconRes, List<AppScanResult> apps) {
        super(title, apps);
        this.bit = bit;
        this.iconRes = iconRes;
    }
}
