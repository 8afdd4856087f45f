/*
 * Declares a view that displays a path, a selected count and a select-all control, and that
 * supplies its Context.
 */
package jalrivia.view;

import android.content.Context;

import mvpview.BaseView;

public interface SelectView extends BaseView {
    void showPath(String path);

    void setSelectedCount(int count);

    void showSelectAll();
    Context getContext();
}
