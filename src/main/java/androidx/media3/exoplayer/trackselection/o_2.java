package androidx.media3.exoplayer.trackselection;

import common.selection.SelectableAdapter;
import thinkitem.ThinkItem;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.junkclean.ui.activity.MireRiaDeveloperActivity;

/**
 * Shared list listener; {@code mode} selects the target's type and what an event does.
 */
public final class o_2 implements SelectableAdapter.OnSelectionChangedListener, ThinkItem.OnItemClickListener,
        task.LockStateTask.Listener, task.LockCheckTask.Listener, task.AnalyzeTask.Listener, transcoder.ProgressListener,
        app.selmemex.task.InitGamesTask.InitGamesCallback, com.velvotra.core.AdsManager.NativeAdLoadListener,
        com.welvelix.common.ui.view.TitleBar.OnButtonClickListener {
    public final Object target;
    public final int mode;

    /**
     * Game boost (mode 21): the native ad is loaded; it takes the place of its placeholder.
     */
    @Override
    public final void onNativeAdLoaded() {
        if (mode != 21) {
            return;
        }
        ora.lib.selmemex.ui.activity.SelmeMexMainActivity activity = (ora.lib.selmemex.ui.activity.SelmeMexMainActivity) target;
        if (activity.isFinishing() || activity.bannerAd == null) {
            return;
        }
        activity.adPlaceholder.setVisibility(android.view.View.GONE);
        activity.bannerAd.show(activity.adContainer, () -> 0, "N_SelmeMex", null);
    }

    public o_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onSelectionChanged() {
        switch (mode) {
            case 18:
                // Big files: the delete button follows the selection.
                ((ScanElviFenActivity) target).updateDeleteButton();
                return;
            default:
                break;
        }
    }

    /**
     * App lock App tab: the locked apps and the header card are loaded (mode 16).
     */
    @Override
    public final void onLockStateLoaded(task.LockStateTask.Result result) {
        if (mode != 16) {
            return;
        }
        app.view.ItemListView view = ((ora.lib.applock.ui.presenter.AppLockAppListPresenter) target).view;
        if (view != null) {
            view.showList(result.items);
            view.showDetail(result.header);
        }
    }

    /**
     * Disguise lock: the locked apps with their disguise flag are loaded (mode 17).
     */
    @Override
    public final void onItemsLoaded(java.util.List<app.data.DisguiseAppItem> items) {
        if (mode != 17) {
            return;
        }
        app.view.ItemListActionView view = (app.view.ItemListActionView) ((ora.lib.applock.ui.presenter.DisguiseLockPresenter) target).view;
        if (view != null) {
            view.showItems(items);
        }
    }

    /**
     * WhatsApp cleaner: the analysed files arrive as groups with their total (mode 25).
     */
    @Override
    public final void onAnalyzed(junk.JunkSummary summary) {
        if (mode != 25) {
            return;
        }
        contract.WhatsAppCleanerMainView view = ((ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter) target).view;
        if (view != null) {
            view.onJunkInfoLoaded(summary);
        }
    }

    /**
     * Video compression: the transcoder's progress (0..1) goes into the compression stream as a
     * percentage (mode 24).
     */
    @Override
    public final void onProgress(float progress) {
        if (mode != 24) {
            return;
        }
        ((emitter.EmitterSource.Emitter<Integer>) target).onNext(Math.round(progress * 100));
    }

    /**
     * Video compression: Stop disposes the compression stream, and the transcoder stops (mode 24).
     */
    @Override
    public final boolean isCancelled() {
        return mode == 24 && ((emitter.EmitterSource.Emitter<?>) target).isDisposed();
    }

    @Override
    public final void onItemClick(int position, int id) {
        switch (mode) {
            case 23: {
                // Permissions developer rows: 105 drawing over apps, 106 usage access (all apps),
                // 107 usage access of this app (result 102), 108 notification access, 109 all
                // files access (result 101), 110 clear the apps' cache (result 101), 111 ignore
                // battery optimization.
                ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity activity =
                        (ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity) target;
                activity.shouldRefreshPermissions = true;
                try {
                    if (id == 105) {
                        app.ads.ActivityStarter.openOverlayPermission(activity, true);
                    } else if (id == 106) {
                        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    } else if (id == 107) {
                        activity.startActivityForResult(new android.content.Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS,
                                android.net.Uri.parse("package:" + activity.getPackageName())), 102);
                    } else if (id == 108) {
                        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    } else if (id == 109) {
                        app.ads.ActivityStarter.requestAllFilesAccess(activity, 101, true);
                    } else if (id == 110) {
                        activity.startActivityForResult(new android.content.Intent(android.os.storage.StorageManager.ACTION_CLEAR_APP_CACHE), 101);
                    } else if (id == 111) {
                        app.ads.ActivityStarter.requestIgnoreBatteryOptimization(activity, 0);
                    }
                } catch (android.content.ActivityNotFoundException e) {
                    android.widget.Toast.makeText(activity, "Cannot open: " + e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 22: {
                // Junk clean developer rows: 2 creates sample junk, 3 cleans empty folders.
                MireRiaDeveloperActivity activity = (MireRiaDeveloperActivity) target;
                if (id == 2) {
                    activity.getPresenter().showPermissionError();
                } else if (id == 3) {
                    activity.getPresenter().showEmpty();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Mode 12: "Restore purchased" of the upgrade screen's title bar asks Play for the purchases it
     * holds, showing the progress.
     */
    @Override
    public final void onButtonClick() {
        if (mode != 12) {
            return;
        }
        ((app.license.ui.LicenseUpgradeActivity) target).getPresenter().refreshPurchases(true);
    }
}
