/*
 * Declares the calls a list screen receives: show item lists alongside a set of scan items, show
 * task stats keyed by index, hide the items, show an empty state, and supply a Context.
 */
package jalrivia.view;

import android.content.Context;
import android.util.SparseArray;

import app.junk.ItemList;
import app.junk.TaskStats;
import app.scan.model.ScanItem;

import java.util.List;
import java.util.Set;

import mvpview.BaseView;

public interface ScrollView2 extends BaseView {
    void showItems(List<ItemList> list, Set<ScanItem> set);

    void showThumbnails(SparseArray<TaskStats> sparseArray);

    void hideItems();

    void showEmptyState();

    Context getContext();
}
