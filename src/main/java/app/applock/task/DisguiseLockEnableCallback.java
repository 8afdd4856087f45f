/*
 * Enables the disguise lock and turns the result into an app list for the next stage. subscribe
 * switches the lock on through the lock controller, sends change code 13 if any app was affected,
 * logs and emits the count, then completes. apply maps that count to the lock manager's loaded
 * apps.
 */
package app.applock.task;

import applock.AppLockManager;

import java.util.ArrayList;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * 开启伪装锁的回调
 */
public final class DisguiseLockEnableCallback implements functional.Function, reactive.OnSubscribe {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockEnableCallback(DisguiseLockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object o) {
        Integer selectableAppCount = (Integer) o;
        // For example, a count of 3 loads the apps from the lock manager, while 0 or a negative
        // count yields a new empty ArrayList, so the next stage always receives a list.
        return selectableAppCount > 0 ? presenter.lockManager.loadApps() : new ArrayList<>();
    }

    @Override
    public void subscribe(emitter.EmitterSource.Emitter callback) {
        AppLockManager lockManager = presenter.lockManager;
        int count = lockManager.lockController.setDisguiseLock(true);
        if (count > 0) {
            // 发送应用锁变更的通知
            ConfigChangeController.notifyChanged(13, lockManager.context);
        }
        String message = "Disguise lock apps, succeed count: " + count;
        DisguiseLockPresenter.LOGGER.log(message);
        callback.onNext(count);
        callback.onComplete();
    }
}
