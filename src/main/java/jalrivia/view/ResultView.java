/*
 * Declares a callback that shows items indexed by type with their sizes before and after.
 */
package jalrivia.view;

import app.junk.ItemsByTypeIndex;

import presenter.BasePresenter2;

public interface ResultView extends BasePresenter2 {
    void showResult(ItemsByTypeIndex itemsByType, long originalSize, long newSize);
}
