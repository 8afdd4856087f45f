/*
 * View contract for app item lists: replace or append items, show one header item's detail, toggle
 * the loading state, and supply a Context.
 */
package app.view;

import android.content.Context;

import app.data.AppItem;
import app.model.AppLockHeaderItem;
import mvpview.BaseView;

import java.util.List;

public interface ItemListView extends BaseView {

    void showList(List<AppItem> itemList);

    void appendList(List<AppItem> itemList);

    void showDetail(AppLockHeaderItem mItem);

    void setLoading(boolean isLoading);

    Context getContext();
}
