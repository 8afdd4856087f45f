/*
 * Callbacks to refresh the game list and show options for one game app.
 */
package selmemex.view;

import ora.lib.selmemex.model.GameApp;

import presenter.BasePresenter2;

public interface GameAppOptionsView extends BasePresenter2 {
    void refreshGameList();
    void showGameAppOptions(GameApp gameApp);
}
