/*
 * View that shows a list of selections together with the chosen set, can clear it, and supplies a
 * Context.
 */
package app.view;

import android.content.Context;

import mvpview.BaseView;

import java.util.ArrayList;
import java.util.HashSet;

public interface SelectionListView extends BaseView {

    void showSelection(ArrayList selections, HashSet selection);

    void clearSelection();

    Context getContext();
}
