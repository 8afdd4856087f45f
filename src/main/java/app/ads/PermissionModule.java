/*
 * Holds the shared PermissionManager, fetched when the module is created.
 */
package app.ads;

public final class PermissionModule {

    public final PermissionManager manager = PermissionManager.getInstance();

    public static PermissionModule instance;
}
