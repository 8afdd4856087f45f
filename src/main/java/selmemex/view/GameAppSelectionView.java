/*
 * Callbacks to toggle one game app, replace the whole selected set, or clear the selection.
 */
package selmemex.view;

import java.util.HashSet;

import ora.lib.selmemex.model.GameApp;

import presenter.BasePresenter2;

public interface GameAppSelectionView extends BasePresenter2 {
    void clearSelection();
    void toggleGameApp(GameApp gameApp);
    void updateSelectedApps(HashSet hashSet);
}
