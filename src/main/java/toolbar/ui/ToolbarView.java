/*
 * View contract for a list of risk items, with methods to show, update, hide or remove items,
 * toggle loading, and show error, empty or message states.
 */
package toolbar.ui;

import android.content.Context;

import wifirisk.RiskItem;

import java.util.Vector;

import mvpview.BaseView;

public interface ToolbarView extends BaseView {

    Context getContext();

    void clearItems();

    void showItem(RiskItem item);

    void showItems(Vector<RiskItem> items);

    void updateItem(RiskItem item);

    void removeItem(RiskItem item);

    void hideLoading();

    void showError();

    void refresh();

    void showEmpty();

    void dismiss();

    void showMessage(String text);

    void hideItem(RiskItem item);

    void setLoading(boolean isLoading);
}
