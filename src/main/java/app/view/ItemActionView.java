/*
 * Extends BasePresenter2 with calls to show or remove one disguise item and to report a load or an
 * empty load.
 */
package app.view;

import app.data.DisguiseAppItem;
import presenter.BasePresenter2;

public interface ItemActionView extends BasePresenter2 {

    void showItem(DisguiseAppItem disguise);

    void removeItem(DisguiseAppItem disguise);

    void onLoad();

    void onLoadEmpty();
}
