package app.ui.view;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import permissionmodel.ScreenshotGroup;

/**
 * View of the permission manager's page by permission label: the labels with their apps.
 */
public interface ScreenshotPageView extends BaseView {
    Context getContext();

    void setLoading(boolean isLoading);

    void showPages(List<ScreenshotGroup> pages);
}
