/*
 * Declares a callback reporting that an image group was checked or unchecked, together with its
 * new state.
 */
package jalrivia.view;

import androidx.annotation.NonNull;

import app.database.ImageGroupModel;

import presenter.BasePresenter2;

public interface ItemView extends BasePresenter2 {
    void onItemSelected(@NonNull ImageGroupModel groupModel, boolean checked);
}
