package ora.lib.permissionmanager.model;

import permission.AppPermission;

/**
 * A row of one app's permission list: the permission's title and description, and the
 * permission.
 */
public class AppPermissionViewModel {
    public final String title;
    public final String comment;
    public final AppPermission permission;

    public AppPermissionViewModel(String title, String comment, AppPermission permission) {
        this.title = title;
        this.comment = comment;
        this.permission = permission;
    }

    public boolean isSensitive() {
        return permission != null && permission.sensitive;
    }
}
