/*
 * Declares display callbacks for a permission error and for an empty result.
 */
package jalrivia.view;

import presenter.BasePresenter2;

public interface ErrorView extends BasePresenter2 {
    void showPermissionError();

    void showEmpty();
}
