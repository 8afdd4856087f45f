/*
 * Loads the apps for the disguise lock screen. apply turns a selectable-app count into the lock
 * manager's app list, or an empty list when the count is zero or less, and accept delivers that
 * list to the presenter's view. A non-empty list first records, in two preference stores, that the
 * disguise lock is initialised and enabled.
 */
package app.applock.task;

import android.content.Context;
import android.content.SharedPreferences;

import app.view.ItemListActionView;

import util.IoUtils;

import java.util.ArrayList;
import java.util.List;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

import app.lock.prefs.AppLockPrefs;

/**
 * 加载伪装锁的回调
 */
public final class DisguiseLockLoadCallback implements functional.Consumer, functional.Function {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockLoadCallback(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        List appInfoList = (List) o;
        ItemListActionView view = (ItemListActionView) presenter.view;
        if (view != null) {
            // Non-empty results are appended to the view's items, while an empty result replaces
            // them through showItems. The enabled flags are written only in the non-empty case.
            if (!IoUtils.isEmpty(appInfoList)) {
                // 标记伪装锁已初始化
                SharedPreferences prefs = view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null == prefs ? null : prefs.edit();
                if (editor != null) {
                    editor.putBoolean("is_disguise_lock_inited", true);
                    // apply() updates the in-memory preference value at once and writes it to disk
                    // in the background.
                    editor.apply();
                }
                AppLockPrefs lockPrefs = AppLockPrefs.getInstance(view.getContext());
                lockPrefs.setDisguiseEnabled(true);

                view.appendItems(appInfoList);
            } else {
                view.showItems(appInfoList);
            }
        }
    }

    @Override
    public Object apply(Object o) {
        Integer selectableAppCount = (Integer) o;
        // A count of 0 or less skips loading and returns a fresh empty list; for example, 5 loads
        // the apps.
        return selectableAppCount > 0 ? presenter.lockManager.loadApps() : new ArrayList<>();
    }
}
