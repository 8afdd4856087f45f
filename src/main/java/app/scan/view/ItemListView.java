/*
 * View contract for a list of ListItem entries: showing them, reflecting one deletion, an empty
 * state, and supplying a Context.
 */
package app.scan.view;

import android.content.Context;

import java.util.List;

import model.ListItem;

import mvpview.BaseView;

public interface ItemListView extends BaseView {
    Context getContext();
    void showItems(List<ListItem> items);
    void showItemDeleted(ListItem item);
    void showEmpty();
}
