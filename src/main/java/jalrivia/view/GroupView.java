/*
 * Declares a view that renders one ImageGroupModel and supplies a Context to its caller.
 */
package jalrivia.view;

import android.content.Context;

import app.database.ImageGroupModel;

import mvpview.BaseView;

public interface GroupView extends BaseView {
    void showGroup(ImageGroupModel groupModel);
    Context getContext();
}
