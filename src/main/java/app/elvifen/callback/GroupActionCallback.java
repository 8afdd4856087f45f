package app.elvifen.callback;

import items.ImageItem;

import mvpview.BaseView;

public interface GroupActionCallback extends BaseView {
   void onGroupSelected(ImageItem group);

   void onGroupDeselected(ImageItem group);
}
