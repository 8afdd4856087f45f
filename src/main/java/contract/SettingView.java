package contract;

import android.content.Context;

import java.util.List;

import model.AppNotificationInfo;

import mvpview.BaseView;

/**
 * The notification clean settings screen as its presenter sees it.
 */
public interface SettingView extends BaseView {
    Context getContext();

    void showLoading();

    void showAppList(List<AppNotificationInfo> appInfoList);
}
