package app.ui.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

/**
 * View of one app's permissions: the permissions grouped, with their total count.
 */
public interface PhotoListView extends BaseView {
    Context getContext();

    void setLoading(boolean isLoading);

    void showItems(int allCount, List groupedPermissionGroups);
}
