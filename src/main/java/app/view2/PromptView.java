package app.view2;

import presenter.BasePresenter2;

/**
 * Contract for refreshing a prompt and for start and stop callbacks.
 */
public interface PromptView extends BasePresenter2 {
    void refreshView();

    void onStart();

    void onStop();
}
