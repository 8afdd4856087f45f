/*
 * View contract with a single method that displays one ListItem.
 */
package app.scan.view;

import model.ListItem;

import presenter.BasePresenter2;

public interface ItemView extends BasePresenter2 {
    void showItem(ListItem item);
}
