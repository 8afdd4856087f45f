package permissionhost;

/**
 * The permission manager screen as its pages see it: each page reports when it is shown.
 */
public interface PermissionManagerHost {
    /**
     * The apps page is shown.
     */
    void onAppsPageResumed();

    /**
     * Another page is shown.
     */
    void onPageResumed();
}
