/*
 * Declares the presenter hooks for list changes: a change at a position with a raw item list,
 * clearing the list, and appending an ArrayList of items.
 */
package app.elvifen.callback;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter2;

public interface ListCallback extends BasePresenter2 {
   void onListChanged(int position, List items);

   void onClear();

   void onItemsAdded(ArrayList items);
}
