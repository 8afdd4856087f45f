package app.ui.view;

import presenter.BasePresenter2;

/**
 * Presenter of one app's permissions: refresh checks package access and starts loading,
 * showMessage loads the permissions of the named package.
 */
public interface ScreenshotListView extends BasePresenter2 {
    void refresh();

    void showMessage(String packageName);
}
