package clipboardui;

import android.view.View;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

/**
 * Back button of the clipboard manager settings screen.
 */
public final class SettingsCloseClickListener implements View.OnClickListener {
    public final ClipboardManagerSettingsActivity activity;

    public SettingsCloseClickListener(ClipboardManagerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
