package provider;

import java.util.List;

import adapter.AppListAdapter;

import model.AppInfo;

/**
 * The app manager screen as its tabs see it: the loaded apps and the state they are shown in.
 */
public interface AppListProvider {

    /**
     * The installed apps, null before the first load.
     */
    List<AppInfo> getAppList();

    boolean isUsageAccessGranted();

    /**
     * True while the app list is being loaded.
     */
    boolean isLoading();

    /**
     * The selection changed on the current tab: the other tabs redraw.
     */
    void refreshOtherTabs();

    AppListAdapter.Callback getBackupCallback();
}
