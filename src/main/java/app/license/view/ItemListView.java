/*
 * Declares the calls that a billing product-list screen must answer. These cover showing products
 * with a selection, loading dialogs and progress, empty and retry states, messages, and purchase
 * or restore progress. Methods with empty default bodies may be skipped by implementers; every
 * other method must be written.
 */
package app.license.view;

import android.content.Context;

import androidx.annotation.NonNull;

import tasks.BillingProductInfo;
import tasks.ProductSelection;

import java.util.List;

import mvpview.BaseView;

public interface ItemListView extends BaseView {

    void showItems(List<BillingProductInfo> items, ProductSelection selection);
    void showLoadingDialog();
    void hideLoadingDialog();
    void showProgress();
    void hideProgress();
    void showEmptyView();
    default void hideEmptyView() {
    }
    void showRetry();
    default void dismissDialog() {
    }
    default void clearItems() {
    }
    void showMessage(@NonNull String message);
    void showTitle(String t);
    void showSuccess();
    void refreshList();
    void enableActions();
    void disableActions();
    void showEmptyView2();
    void showNoProPurchased();
    void showRestoringProLoading();
    void showHandlingIabSubPurchaseQuery();
    void onJumpedToGooglePlayToResume();

    default void onStart2() {
    }
    default void onStop2() {
    }
    /**
     * Callers get a Context through this method rather than through the concrete screen type.
     */
    Context getContext();
}
