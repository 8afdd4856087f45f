package androidx.media3.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;

/**
 * Shared handler: mode selects the action and the type target is cast to.
 */
public final class y_2 implements View.OnClickListener, tasks.IgnoreRemoveTask.Listener, thinkitem.ThinkItem.OnItemClickListener,
        photoadapter.ImageSizeLoader.Callback2, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        permissionadapter.PermissionAppAdapter.Listener, functional.Function<Object, Object> {
    public final Object d;
    public final int e;

    public y_2(Object target, int mode) {
        this.d = target;
        this.e = mode;
    }

    @Override
    public final void onRemoved(model.ListItem item, boolean success) {
        switch (e) {
            case 8: {
                // Antivirus ignore list: a removed app leaves the list.
                app.scan.view.ItemListView view = ((ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter) d).view;
                if (view != null && success) {
                    view.showItemDeleted(item);
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFilterResult(boolean empty) {
        switch (e) {
            case 15:
                // Permission manager by app: a search that matches no app shows the empty view.
                ((permissionui.PermissionManagerAppFragment) d).emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        switch (e) {
            case 9:
                // App diary tabs: today's diary, then the yearly summary.
                tab.setText(position == 0 ? phone.master.clean.battery.antivirus.ora.R.string.title_diary_today
                        : phone.master.clean.battery.antivirus.ora.R.string.title_diary_yearly);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        switch (e) {
            case 12: {
                // Notification settings: the toolbar row (id 99) opens the toolbar settings.
                if (id == 99) {
                    Activity activity = (Activity) d;
                    activity.startActivity(new Intent(activity, ora.lib.toolbar.ui.activity.ToolbarSettingActivity.class));
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (e) {
            case 17: {
                // Recycle bin item of the screenshot cleaner; a 257 result reloads its list.
                Activity activity = (Activity) d;
                activity.startActivityForResult(new Intent(activity, ScreenshotRecycleBinActivity.class), 17);
                return;
            }
            case 18: {
                // Recycle bin item of the similar photos.
                Activity activity = (Activity) d;
                activity.startActivity(new Intent(activity, PhotoRecycleBinActivity.class));
                return;
            }
            case 19: {
                // Recycle bin item of the WhatsApp cleaner.
                Activity activity = (Activity) d;
                activity.startActivity(new Intent(activity, ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity.class));
                return;
            }
            case 10:
                // "Edit" of the break-in alert list: selection mode.
                ((ora.lib.applock.ui.activity.BreakInAlertListActivity) d).setEditMode(true);
                return;
            case 20: {
                // Widget button of the main screen's title bar: the widgets screen.
                Activity activity = (Activity) d;
                activity.startActivity(new Intent(activity, ora.lib.widget.activity.WidgetFunctionActivity.class));
                return;
            }
            default:
                break;
        }
    }

    /**
     * Mode 13: the rate dialog's star ids to their views in the dialog's view.
     */
    @Override
    public final Object apply(Object value) {
        if (e != 13) {
            throw new IllegalStateException("No mapping for mode " + e);
        }
        return ((View) d).findViewById((Integer) value);
    }
}
