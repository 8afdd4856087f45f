package app.ui.view;

import presenter.BasePresenter2;

/**
 * Presenter of the permission manager's page by permission label: refresh checks package access
 * and starts loading, onCancel scans the apps into label groups.
 */
public interface TrashView extends BasePresenter2 {
    void refresh();

    void onCancel();
}
