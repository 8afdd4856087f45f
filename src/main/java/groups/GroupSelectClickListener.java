package groups;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import expandable.ExpandableItem;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import screenshot.model.ScreenshotFile;

/**
 * Select box of a recycle-bin day group (mode 3): selects the whole day, or clears it when all of
 * it was selected.
 */
public final class GroupSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final ExpandableItem group;

    public GroupSelectClickListener(int mode, Object holder, ExpandableItem group) {
        this.mode = mode;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 3) {
            return;
        }
        ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) view.getContext();
        List<ScreenshotFile> files = new ArrayList<>();
        boolean allSelected = true;
        for (Object child : group.items) {
            ScreenshotFile file = (ScreenshotFile) child;
            files.add(file);
            if (!activity.getPresenter().isSelected(file)) {
                allSelected = false;
            }
        }
        activity.getPresenter().setSelected(files, !allSelected);
    }
}
