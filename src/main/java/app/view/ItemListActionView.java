/*
 * View contract for disguise item lists: replace the whole list, append a batch, add or remove a
 * single item, and supply a Context.
 */
package app.view;

import android.content.Context;

import app.data.DisguiseAppItem;
import mvpview.BaseView;

import java.util.List;

public interface ItemListActionView extends BaseView {

    void showItems(List<DisguiseAppItem> disguiseList);

    void addItem(DisguiseAppItem disguise);

    void removeItem(DisguiseAppItem disguise);

    void appendItems(List<DisguiseAppItem> disguiseList);

    Context getContext();
}
