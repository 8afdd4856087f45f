/*
 * View that receives cursors to show, show at an index or swap in, and can clear its list.
 */
package app.view;

import android.content.Context;
import android.database.Cursor;

import mvpview.BaseView;

public interface CursorView extends BaseView {

    void showCursor(Cursor cursor);

    void showCursorAt(Cursor cursor, int index);

    void swapCursor(Cursor cursor);

    void clearList();

    Context getContext();
}
