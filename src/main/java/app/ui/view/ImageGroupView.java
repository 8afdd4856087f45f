package app.ui.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import permissionmodel.AppScanResult;

/**
 * View of the permission manager's page by app: the apps with sensitive permissions.
 */
public interface ImageGroupView extends BaseView {
    Context getContext();

    void setLoading(boolean isLoading);

    void showGroups(List<AppScanResult> apps);
}
