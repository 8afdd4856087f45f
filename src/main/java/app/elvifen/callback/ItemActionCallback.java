/*
 * Declares the presenter hook that receives an ImageItem, its list position and its new checked
 * state.
 */
package app.elvifen.callback;

import photomodel.ImageItem;

import presenter.BasePresenter2;

public interface ItemActionCallback extends BasePresenter2 {
   void onItemAction(ImageItem item, int position, boolean checked);
}
