package ora.lib.junkclean.ui.presenter;

import app.database.ImageGroupModel;
import jalrivia.view.GroupView;
import jalrivia.view.ListView2;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Makes the group model of a new junk scan once storage access is granted and hands it to the
 * prepare screen.
 */
public class PrepareScanJunkPresenter extends BasePresenter<GroupView> implements ListView2 {
    public static final Logger2 LOG = Logger2.forClass(PrepareScanJunkPresenter.class);

    public ImageGroupModel groupModel;

    @Override
    public ImageGroupModel getGroupModel() {
        return groupModel;
    }

    @Override
    public void refresh() {
        GroupView groupView = view;
        if (groupView == null) {
            return;
        }
        groupModel = new ImageGroupModel(groupView.getContext());
        groupView.showGroup(groupModel);
    }
}
