package clipboardlisteners;

import android.content.Intent;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

/**
 * Settings button in the title bar of the clip detail screen.
 */
public final class ContentSettingsClickListener implements TitleBar.OnButtonClickListener {
    public final ClipboardManagerContentActivity activity;

    public ContentSettingsClickListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick() {
        activity.startActivity(new Intent(activity, ClipboardManagerSettingsActivity.class));
    }
}
