package androidx.media3.exoplayer.trackselection;

import common.selection.SelectableAdapter;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.junkclean.ui.activity.MireRiaDeveloperActivity;

/**
 * Shared list listener; {@code mode} selects the target's type and what an event does.
 */
public final class o_2 implements SelectableAdapter.OnSelectionChangedListener {
    public final Object target;
    public final int mode;

    public o_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onSelectionChanged() {
        switch (mode) {
            case 18:
                // Big files: the delete button follows the selection.
                ((ScanElviFenActivity) target).updateDeleteButton();
                return;
            default:
                break;
        }
    }

    public final void onItemClick(int position, int id) {
        switch (mode) {
            case 22: {
                // Junk clean developer rows: 2 creates sample junk, 3 cleans empty folders.
                MireRiaDeveloperActivity activity = (MireRiaDeveloperActivity) target;
                if (id == 2) {
                    activity.getPresenter().showPermissionError();
                } else if (id == 3) {
                    activity.getPresenter().showEmpty();
                }
                return;
            }
            default:
                break;
        }
    }
}
