/*
 * Declares the view-side callbacks fired when an ImageItem group is selected or deselected.
 */
package app.elvifen.callback;

import photomodel.ImageItem;

import mvpview.BaseView;

public interface GroupActionCallback extends BaseView {
   void onGroupSelected(ImageItem group);

   void onGroupDeselected(ImageItem group);
}
