package app.license.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tasks.BillingProductInfo;
import tasks.ProductSelection;

import java.util.List;

import mvpview.BaseView;

/**
 * Screen contract for listing billing products together with the current product selection.
 */
public interface ItemListView extends BaseView {

    void showItems(List<BillingProductInfo> items, ProductSelection selection);
    void showLoadingDialog();
    void hideLoadingDialog();
    void showProgress();
    void hideProgress();
    void showEmptyView();
    void hideEmptyView();
    void showRetry();
    void dismissDialog();
    void clearItems();
    void showMessage(@NonNull String message);
    void showTitle(String t);
    void showSuccess();
    void refreshList();
    void enableActions();
    void disableActions();

    /**
     * Extra lifecycle hooks, plus getContext so callers can reach a Context through the view.
     */
    void onStart2();
    void onStop2();
    Context getContext();
}
