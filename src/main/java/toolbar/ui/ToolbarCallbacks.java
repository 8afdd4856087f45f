package toolbar.ui;

import presenter.BasePresenter2;

/**
 * Presenter operations for the toolbar screen: refresh, dismiss, enabled and ready.
 */
public interface ToolbarCallbacks extends BasePresenter2 {

    void onRefresh();

    void onDismiss();

    void onEnabled();

    void onReady();
}
