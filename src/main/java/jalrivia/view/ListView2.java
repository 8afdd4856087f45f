/*
 * Declares a getter for the current image group and a refresh hook.
 */
package jalrivia.view;

import app.database.ImageGroupModel;

import presenter.BasePresenter2;

public interface ListView2 extends BasePresenter2 {
    ImageGroupModel getGroupModel();

    void refresh();
}
