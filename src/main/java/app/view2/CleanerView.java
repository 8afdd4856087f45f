/*
 * Declares refresh, show, hide and dismiss calls plus visibility, checked and enabled queries on
 * top of BasePresenter2.
 */
package app.view2;

import presenter.BasePresenter2;

public interface CleanerView extends BasePresenter2 {
    void refresh();

    boolean isVisible();

    boolean isChecked();

    boolean isEnabled();

    void show();

    void hide();

    void dismiss();
}
