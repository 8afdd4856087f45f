/*
 * View contract for refresh state: show and hide refreshing, an empty state and completion, plus a
 * Context.
 */
package app.scan.view;

import android.content.Context;

import mvpview.BaseView;

public interface RefreshView extends BaseView {
    Context getContext();
    void showRefreshing();
    void hideRefreshing();
    void showEmptyState();
    void showCompleted();
}
