/*
 * Screen that lists game apps, shows one app's details and hides its loading indicator once the
 * list arrives.
 */
package selmemex.view;

import android.content.Context;

import java.util.ArrayList;

import ora.lib.selmemex.model.GameApp;

import mvpview.BaseView;

public interface GameAppListView extends BaseView {
    Context getContext();
    void hideLoading();
    void showGameAppDetail(GameApp gameApp);
    void showGameApps(ArrayList arrayList);
}
