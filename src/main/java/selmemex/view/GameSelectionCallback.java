/*
 * Callbacks reporting a changed set of selected apps, or a cancelled selection.
 */
package selmemex.view;

import java.util.HashSet;

import presenter.BasePresenter2;

public interface GameSelectionCallback extends BasePresenter2 {
    void onSelectedAppsChanged(HashSet hashSet);
    void onSelectionCancelled();
}
