package app.ui.view;

import presenter.BasePresenter2;

/**
 * Presenter of the permission manager's page by app: showEmpty checks package access and starts
 * loading, hideLoading scans the apps.
 */
public interface ImageSelectView extends BasePresenter2 {
    void showEmpty();

    void hideLoading();
}
