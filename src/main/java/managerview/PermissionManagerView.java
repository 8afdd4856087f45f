package managerview;

import permissionhost.PermissionManagerHost;

/**
 * The permission manager screen: the apps page gets the search button in the title bar, the
 * other pages a plain title bar.
 */
public interface PermissionManagerView extends PermissionManagerHost {
    void showSearchBar();

    void resetTitleBar();

    @Override
    default void onAppsPageResumed() {
        showSearchBar();
    }

    @Override
    default void onPageResumed() {
        resetTitleBar();
    }
}
