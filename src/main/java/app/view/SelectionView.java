/*
 * Extends BasePresenter2 with calls to show a selection set and refresh.
 */
package app.view;

import presenter.BasePresenter2;

import java.util.HashSet;

public interface SelectionView extends BasePresenter2 {

    void showItems(HashSet selection);

    void refresh();
}
