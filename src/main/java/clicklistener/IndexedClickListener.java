package clicklistener;

import android.view.View;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

/**
 * Shared click handler (target, mode). Mode 10: back button of the clipboard manager.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public IndexedClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 10:
                ((ClipboardManagerActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
