package androidx.core.content.res;

import androidx.core.util.Consumer;

import screenshotcore.FolderRequest;

/**
 * Background job (mode, first, second). Mode 24: reads every screenshot in the recycle bin and hands
 * the list to the consumer.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public a_2(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 24: {
                FolderRequest folderRequest = (FolderRequest) first;
                ((Consumer) second).accept(folderRequest.loadRecycled());
                return;
            }
            case 22: {
                // Disguise lock: an app is no longer disguised; its row shows it afterwards.
                ora.lib.applock.ui.presenter.DisguiseLockPresenter presenter = (ora.lib.applock.ui.presenter.DisguiseLockPresenter) first;
                app.data.DisguiseAppItem item = (app.data.DisguiseAppItem) second;
                applock.AppLockManager manager = presenter.lockManager;
                if (manager.disguiseAppDao.update(new app.data.DisguiseAppItem(item.packageName, false)) > 0) {
                    ora.lib.applock.config.ConfigChangeController.notifyConfigChanged(13, manager.context);
                    presenter.handler.post(new androidx.media3.common.util.d_2(24, presenter, item));
                } else {
                    ora.lib.applock.ui.presenter.DisguiseLockPresenter.LOGGER.error("Undisguise lock app failed", null);
                }
                return;
            }
            default:
                break;
        }
    }
}
