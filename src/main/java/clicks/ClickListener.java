package clicks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

/**
 * Clicks of the screenshot screens (target, mode). 26: the select-all box selects or clears every
 * screenshot; 27: the recycle bin's back button. 20: the settings button of an app's permissions
 * opens the system page of that app; 28: the toolbar settings' back button.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 26: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                activity.getPresenter().setSelected(activity.getPresenter().getImages(), activity.mSelectAllCheckBox.isChecked());
                return;
            }
            case 27:
                ((ScreenshotRecycleBinActivity) target).finish();
                return;
            case 20: {
                AppPermissionsActivity activity = (AppPermissionsActivity) target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.packageName));
                AppPermissionsActivity.startActivitySafely(activity, intent);
                return;
            }
            case 28:
                ((ora.lib.toolbar.ui.activity.ToolbarSettingActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
