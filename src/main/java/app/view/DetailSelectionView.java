/*
 * Extends BasePresenter2 with calls to show a selection set, show one header item's detail and
 * refresh.
 */
package app.view;

import app.model.AppLockHeaderItem;
import presenter.BasePresenter2;

import java.util.HashSet;

public interface DetailSelectionView extends BasePresenter2 {

    void showItems(HashSet selection);

    void showDetail(AppLockHeaderItem mItem);

    void refresh();
}
