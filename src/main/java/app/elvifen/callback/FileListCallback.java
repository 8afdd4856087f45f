/*
 * Declares the view-side callbacks for a list of ImageItem entries: updated size and count totals
 * for two groups, item moves, full refreshes, bulk replacement and single removals by position.
 */
package app.elvifen.callback;

import java.util.List;

import photomodel.ImageItem;

import mvpview.BaseView;

public interface FileListCallback extends BaseView {
   void onSizeChanged(long firstSize, int firstCount, int secondCount, long secondSize);

   void onMoved(int from, int to);

   void onRefresh();

   void onUpdated(List<ImageItem> items);

   void onRemoved(int position);
}
