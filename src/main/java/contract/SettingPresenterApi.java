package contract;

import android.content.pm.PackageManager;

import presenter.BasePresenter2;

/**
 * The notification clean settings screen's presenter.
 */
public interface SettingPresenterApi extends BasePresenter2 {
    /**
     * Loads the launcher apps with their notification clean rule.
     */
    void loadAppList(PackageManager packageManager);
}
