/*
 * Expandable item holding screenshot files under a title, plus an integer dayOffset the
 * constructor stores unchanged.
 */
package screenshot.model;

import expandable.ExpandableItem;

import java.util.List;

public final class ScreenshotDayGroup extends ExpandableItem<ScreenshotFile> {
    public final int dayOffset;

    public ScreenshotDayGroup(int dayOffset, List<ScreenshotFile> screenshotFiles, String title) {
        super(title, screenshotFiles);
        this.dayOffset = dayOffset;
    }
}
