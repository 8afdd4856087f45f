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
            case 20:
                // Billing: setting up the billing client failed; the waiting purchases query fails
                // with the setup's error.
                ((app.license.BillingHelper.PriceListener) first).onPriceFailed((app.license.BillingHelper.BillingError) second);
                return;
            case 24: {
                FolderRequest folderRequest = (FolderRequest) first;
                ((Consumer) second).accept(folderRequest.loadRecycled());
                return;
            }
            case 25: {
                // Video compressing: one video is done. Its result is kept and listed, the count
                // moves on, and the next video starts (or the results show).
                ora.lib.videocompress.ui.activity.VideoCompressingActivity activity = (ora.lib.videocompress.ui.activity.VideoCompressingActivity) first;
                compress.CompressOptions options = (compress.CompressOptions) second;
                if (activity.isFinishing() || options.videoInfo == null) {
                    return;
                }
                activity.compressStates.put(options.videoInfo.data, options);
                int index = activity.selectedVideos.indexOf(options.videoInfo);
                activity.countText.setText(String.format(java.util.Locale.getDefault(), "%d/%d", index + 1, activity.selectedVideos.size()));
                activity.adapter.submitList(new java.util.ArrayList<>(activity.selectedVideos));
                new app.ui.clickactions.DeleteProgressRunnable(activity, index, 1).run();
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
            case 27: {
                // Wi-Fi security: the SSL strip row shows its result.
                ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity activity = (ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity) first;
                wifirisk.RiskItem item = (wifirisk.RiskItem) second;
                ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity.updateStateIcon(activity.sslStripStateIcon, false, item.state == 0);
                return;
            }
            case 28: {
                // Wi-Fi security: the SSL strip check answered; the view reveals it at its slot.
                toolbar.ui.ToolbarView view = ((ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter) first).view;
                if (view != null) {
                    view.removeItem((wifirisk.RiskItem) second);
                }
                return;
            }
            case 29: {
                // Wi-Fi white list: the listed networks were read.
                toolbar.ui.RecordView view = ((ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter) first).view;
                if (view != null) {
                    view.showRecords((java.util.List) second);
                }
                return;
            }
            default:
                break;
        }
    }
}
