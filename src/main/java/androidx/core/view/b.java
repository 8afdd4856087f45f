package androidx.core.view;

import android.view.View;

import ora.lib.main.ui.activity.AboutActivity;

/**
 * Shared long-click handler (target, mode). 1: a long press on the About screen's copyright asks
 * for the developer password.
 */
public final class b implements View.OnLongClickListener {
    public final Object target;
    public final int mode;

    public b(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View view) {
        if (mode == 1) {
            AboutActivity activity = (AboutActivity) target;
            new AboutActivity.ConfirmDialogFragment().showSafely(activity, "ConfirmDialogFragment");
            return true;
        }
        return false;
    }
}
