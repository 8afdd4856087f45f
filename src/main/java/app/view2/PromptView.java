package app.view2;

import presenter.BasePresenter2;

/**
 * Contract for refreshing a prompt, starting the network check and checking the location
 * permission.
 */
public interface PromptView extends BasePresenter2 {
    void refreshView();

    void startNetworkCheck();

    void checkLocationPermission();
}
