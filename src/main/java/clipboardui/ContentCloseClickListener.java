package clipboardui;

import android.view.View;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

/**
 * Back button of the clip detail screen.
 */
public final class ContentCloseClickListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public ContentCloseClickListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
