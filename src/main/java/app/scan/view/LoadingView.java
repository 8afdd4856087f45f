/*
 * View contract with one callback, onLoaded, called when loading has finished.
 */
package app.scan.view;

import presenter.BasePresenter2;

public interface LoadingView extends BasePresenter2 {
    void onLoaded();
}
