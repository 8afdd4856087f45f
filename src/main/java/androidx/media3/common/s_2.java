package androidx.media3.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * Shared callback object of the project; the mode picks the target's type and what a call does.
 */
public final class s_2 implements TitleBar.OnButtonClickListener, com.velvotra.core.BackToFrontController.BackToFrontListener,
        thinkitem.ThinkItem.OnItemClickListener, task.AppListTask.Listener, task.LockedAppsTask.Listener, functional.Consumer, com.velvotra.core.AdsManager.NativeAdLoadListener,
        appnames.AppNameScanTask.Listener, breakin.BreakInAlertHelper.Listener, Runnable,
        com.google.android.gms.tasks.Continuation<Object, Object>, com.welvelix.common.ui.dialog.AlertDialogFragment.Builder.OnCustomViewCreatedListener,
        app.iab.ui.BaseProductAdapter.ItemClickListener {
    public final Object target;
    public final int mode;

    public s_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task<Object> task) {
        switch (mode) {
            case 7: {
                // A task started on an executor (drm.p_2 kind 3) hands its outcome to the waiting
                // completion source.
                com.google.android.gms.tasks.TaskCompletionSource<Object> source =
                        (com.google.android.gms.tasks.TaskCompletionSource<Object>) target;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    source.setException(task.getException());
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5: {
                // Event transport start-up (app.indexing.DispatchRunnable kind 2): under the
                // scheduling guard, a send job would be scheduled for each context holding stored
                // events; the app has no event backend, so its store holds none to schedule.
                app.config.SchedulingComponents components = (app.config.SchedulingComponents) target;
                components.taskExecutor.runGuarded(() -> null);
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        switch (mode) {
            case 23: {
                // Secure browser: the native ad fills the space below the home header.
                ora.lib.securebrowser.ui.activity.WebBrowserActivity activity = (ora.lib.securebrowser.ui.activity.WebBrowserActivity) target;
                if (activity.isFinishing() || activity.adPresenter == null) {
                    return;
                }
                activity.adContainerView.setVisibility(android.view.View.VISIBLE);
                activity.adPresenter.show(activity.adContainerView,
                        () -> phone.master.clean.battery.antivirus.ora.R.layout.view_native_ad_exit_reminder,
                        "N_SecureBrowser", new app.browser.listener.AdFailureListener());
                return;
            }
            case 20: {
                // Device status: the native ad fills the placeholder card.
                ora.lib.devicestatus.ui.activity.DeviceStatusActivity activity = (ora.lib.devicestatus.ui.activity.DeviceStatusActivity) target;
                if (activity.isFinishing() || activity.bannerAd == null) {
                    return;
                }
                activity.adPlaceholderLayout.setVisibility(android.view.View.VISIBLE);
                activity.bannerAd.show(activity.adPlaceholderLayout,
                        () -> phone.master.clean.battery.antivirus.ora.R.layout.view_native_ad_exit_reminder,
                        "N_DeviceStatus", new app.devicestatus.task.AdShowFailureListener());
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onButtonClick() {
        switch (mode) {
            case 21: {
                // App permissions: the filter button offers all or only granted permissions.
                ora.lib.permissionmanager.ui.activity.AppPermissionsActivity activity = (ora.lib.permissionmanager.ui.activity.AppPermissionsActivity) target;
                new ora.lib.permissionmanager.ui.activity.AppPermissionsActivity.PermissionStatusDialog().showSafely(activity, "PermissionStatusDialog");
                return;
            }
            case 14: {
                // Antivirus scan screen: the settings button of the title bar.
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                activity.startActivity(new Intent(activity, AntivirusSettingsActivity.class));
                return;
            }
            case 22: {
                // Screen check: the palette button of the title bar shows the colour palette.
                ScreenCheckActivity activity = (ScreenCheckActivity) target;
                if (activity.paletteVisible) {
                    activity.hidePalette();
                    return;
                }
                activity.paletteVisible = true;
                activity.paletteView.setVisibility(View.VISIBLE);
                activity.paletteView.animate().alpha(1.0f).setListener(null).start();
                return;
            }
            default:
                break;
        }
    }

    /**
     * A tap on a row of a settings list.
     */
    @Override
    public final void onItemClick(int position, int id) {
        switch (mode) {
            case 16: {
                // App lock developer screen, "Reset" (id 1): app lock goes back to its first-run
                // state; the locked apps stay stored.
                android.app.Activity activity = (android.app.Activity) target;
                if (id == 1) {
                    applock.AppLockManager.getInstance(activity).setLockEnabled(false);
                    applock.AppLockManager.getInstance(activity).save();
                    activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().clear().apply();
                    android.widget.Toast.makeText(activity, "Reset", android.widget.Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * The apps that can be added to app lock are loaded (mode 17).
     */
    @Override
    public final void onAppsLoaded(java.util.List<appinfo.AppLockAppInfo> apps) {
        if (mode != 17) {
            return;
        }
        ora.lib.applock.ui.presenter.AddAppLockPresenter presenter = (ora.lib.applock.ui.presenter.AddAppLockPresenter) target;
        final ora.lib.applock.ui.activity.AddAppLockActivity activity = (ora.lib.applock.ui.activity.AddAppLockActivity) presenter.view;
        if (activity == null) {
            return;
        }
        activity.findViewById(phone.master.clean.battery.antivirus.ora.R.id.cpb_loading).setVisibility(View.GONE);
        activity.mAppAdapter.setApps(apps);
        activity.mAppAdapter.selectionChangedListener = () ->
                activity.mSaveButton.setEnabled(!activity.mAppAdapter.selectedApps.isEmpty());
    }

    /**
     * The chosen apps are locked (mode 17).
     */
    @Override
    public final void onAppsLocked(int count) {
        if (mode != 17) {
            return;
        }
        app.view.ContextView view = ((ora.lib.applock.ui.presenter.AddAppLockPresenter) target).view;
        if (view != null) {
            view.showMessage();
        }
    }

    /**
     * A runtime permission request ended.
     */
    @Override
    public final void onResult(boolean granted) {
        switch (mode) {
            case 19: {
                // Backup manager: storage permission result; granted loads the backups, denied
                // closes the screen.
                ((app.ui.backup.BackupAppView) target).setLoadingVisible(granted);
                return;
            }
            default:
                break;
        }
    }

    /**
     * A value of a reactive chain.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object value) {
        switch (mode) {
            case 24: {
                // Similar photos: a scan settled; the grid is redrawn.
                ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter presenter = (ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter) target;
                yo.SimilarPhotoMainView view = (yo.SimilarPhotoMainView) presenter.attachedView;
                if (view != null) {
                    view.onDataChanged();
                }
                return;
            }
            case 25: {
                // Video compression in the service: the progress (a percentage) goes to the client
                // as message 4.
                android.os.Messenger replyTo = (android.os.Messenger) target;
                Object progress = value instanceof qc.TimedObservable.Timed ? ((qc.TimedObservable.Timed<?>) value).value : value;
                android.os.Message message = android.os.Message.obtain(null, 4);
                android.os.Bundle data = new android.os.Bundle();
                data.putInt("compress_progress", ((Number) progress).intValue());
                message.setData(data);
                try {
                    replyTo.send(message);
                } catch (android.os.RemoteException e) {
                    // The client is gone; the compression goes on.
                }
                return;
            }
            case 15: {
                // App diary: the yearly usage reaches the yearly tab.
                ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter presenter = (ora.lib.appdiary.ui.presenter.YearlyAppUsagePresenter) target;
                app.ui.context.ContextAwareView view = (app.ui.context.ContextAwareView) presenter.view;
                if (view != null) {
                    view.showAppList((usagemodel.UsageResult) value);
                }
                return;
            }
            case 18: {
                // Disguise lock: the locked apps after "deselect all".
                ora.lib.applock.ui.presenter.DisguiseLockPresenter presenter = (ora.lib.applock.ui.presenter.DisguiseLockPresenter) target;
                app.view.ItemListActionView view = (app.view.ItemListActionView) presenter.view;
                if (view != null) {
                    view.showItems((java.util.List<app.data.DisguiseAppItem>) value);
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * The app came back to the foreground without the back-to-front screen; the activity may be null.
     */
    public final void d(android.app.Activity activity) {
        switch (mode) {
            case 3: {
                // Ads: the returning activity is the one ads are shown over from now on.
                com.velvotra.core.AdsManager adsManager = (com.velvotra.core.AdsManager) target;
                if (activity != null) {
                    ads.ActivityHolder.getInstance().currentActivity = activity;
                    adsManager.startLoading(activity);
                }
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void onAppNamesScanned(int count) {
        switch (mode) {
            case 26: {
                // Main screen: the package-to-name cache was refreshed; the next scan is due a day
                // after this one.
                android.content.Context context = (android.content.Context) target;
                context.getSharedPreferences("main", android.content.Context.MODE_PRIVATE).edit()
                        .putLong("last_scan_app_name_time", System.currentTimeMillis()).apply();
                return;
            }
            default:
                break;
        }
    }

    /**
     * The title view of a vendor anti-killed guide dialog (mode 12: Vivo; the target is the
     * permission slide): the panel takes the app's colour and shows the app's icon.
     */
    @Override
    public final void onCustomViewCreated(android.view.View customView) {
        if (mode != 12) {
            return;
        }
        app.core.AdUnlockHelper.PermissionSlide slide = (app.core.AdUnlockHelper.PermissionSlide) target;
        ((android.widget.ImageView) customView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
        ((android.widget.ImageView) customView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_app)).setImageDrawable(slide.getIconDrawable());
    }

    /**
     * Mode 13: a product row of the upgrade screen was tapped; its purchase starts.
     */
    @Override
    public final void onItemClick(int position, tasks.BillingProductInfo productInfo) {
        if (mode != 13) {
            return;
        }
        app.license.ui.LicenseUpgradeActivity activity = (app.license.ui.LicenseUpgradeActivity) target;
        activity.selectedProduct = productInfo;
        String scene = activity.getPurchaseScene();
        activity.getPresenter().startPurchase(productInfo, scene == null ? "Common" : scene);
    }
}
