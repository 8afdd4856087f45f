/*
 * Search screen that shows matching game apps or an empty state, and hides its loading indicator.
 */
package selmemex.view;

import android.content.Context;

import java.util.List;

import ora.lib.selmemex.model.GameApp;

import mvpview.BaseView;

public interface GameAppSearchView extends BaseView {
    Context getContext();
    void hideLoading();
    void showEmpty();
    void showSearchResults(List<GameApp> list);
}
