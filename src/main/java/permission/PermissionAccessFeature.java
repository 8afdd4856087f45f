package permission;

import registry.Feature;

/**
 * The permission access feature (the permission guide), registered as "PermissionAccess".
 */
public final class PermissionAccessFeature implements Feature {
    @Override
    public String getName() {
        return "PermissionAccess";
    }
}
