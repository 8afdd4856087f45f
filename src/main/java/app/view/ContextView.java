package app.view;

import android.content.Context;

import app.mvp.view.BaseView;

/**
 * Implementations must expose a Context alongside the showMessage callback.
 */
public interface ContextView extends BaseView {

    void showMessage();

    Context getContext();
}
