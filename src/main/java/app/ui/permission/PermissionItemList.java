/*
 * Fixed list of permission groups, one ScreenshotGroup per permission category, filled with
 * localized titles when the list is built. It keeps the Context used to read those strings.
 */
package app.ui.permission;

import android.content.Context;

import permissionmodel.ScreenshotGroup;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

public final class PermissionItemList extends ArrayList<ScreenshotGroup> {
    public final Context context;

    public PermissionItemList(Context context) {
        this.context = context;
        // Ids run 0 to 10 in insertion order, so index i holds the group with id i; for example,
        // get(3) has the camera title. The list has 11 entries unless callers change it.
        add(new ScreenshotGroup(0, context.getString(R.string.title_permission_activity)));
        add(new ScreenshotGroup(1, context.getString(R.string.title_permission_body_sensors)));
        add(new ScreenshotGroup(2, context.getString(R.string.title_permission_calendar)));
        add(new ScreenshotGroup(3, context.getString(R.string.title_permission_camera)));
        add(new ScreenshotGroup(4, context.getString(R.string.title_permission_contacts)));
        add(new ScreenshotGroup(5, context.getString(R.string.title_permission_locate)));
        add(new ScreenshotGroup(6, context.getString(R.string.title_permission_phone_call)));
        add(new ScreenshotGroup(7, context.getString(R.string.title_permission_query_apps)));
        add(new ScreenshotGroup(8, context.getString(R.string.title_permission_reboot)));
        add(new ScreenshotGroup(9, context.getString(R.string.title_permission_record_audio)));
        add(new ScreenshotGroup(10, context.getString(R.string.title_permission_sms)));
    }
}
