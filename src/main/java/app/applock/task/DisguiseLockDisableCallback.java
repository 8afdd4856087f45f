/*
 * Turns the disguise lock off and feeds the outcome into a reactive chain. subscribe asks the lock
 * controller to disable it and sends change code 13 when at least one app was affected. It then
 * logs the count, emits it once and completes. accept later receives an app list and shows it in
 * the presenter's view.
 */
package app.applock.task;

import app.view.ItemListActionView;

import applock.AppLockManager;

import util.IoUtils;

import java.util.List;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * 关闭伪装锁的回调
 */
public final class DisguiseLockDisableCallback implements reactive.OnSubscribe, functional.Consumer {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockDisableCallback(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        List appInfoList = (List) o;
        ItemListActionView view = (ItemListActionView) presenter.view;
        // If no view is attached or the list is empty, the view keeps whatever items it already
        // has.
        if (view != null && !IoUtils.isEmpty(appInfoList)) {
            view.showItems(appInfoList);
        }
    }

    @Override
    public void subscribe(emitter.EmitterSource.Emitter callback) {
        AppLockManager lockManager = presenter.lockManager;
        int count = lockManager.lockController.setDisguiseLock(false);
        // A count of zero means no app changed, so no change notification is sent; the zero is
        // still emitted.
        if (count > 0) {
            // 发送应用锁变更的通知
            ConfigChangeController.notifyChanged(13, lockManager.context);
        }
        String message = "Do not disguise lock apps, succeed count: " + count;
        DisguiseLockPresenter.LOGGER.log(message);
        callback.onNext(count);
        callback.onComplete();
    }
}
