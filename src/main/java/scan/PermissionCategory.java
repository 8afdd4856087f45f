package scan;

import java.util.HashSet;

/**
 * A kind of sensitive permission: its permission names and the bit it sets in an app's
 * permission flags.
 */
public final class PermissionCategory {
    public final HashSet<String> permissions;
    public final int bit;

    public PermissionCategory(HashSet<String> permissions, int bit) {
        this.permissions = permissions;
        this.bit = bit;
    }
}
