package androidx.media3.exoplayer.offline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import thinkitem.ThinkItem;

import data.AppConfig;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Shared list item click handler; {@code mode} selects the target's type.
 */
public final class g_2 implements ThinkItem.OnItemClickListener, reactive.OnSubscribe,
        ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider.OnMoveHorizontalListener,
        com.velvotra.core.AdsManager.NativeAdLoadListener, com.applovin.mediation.MaxAdRevenueListener,
        common.TaskExecutor.WorkTask, android.view.View.OnClickListener, breakin.BreakInAlertHelper.Listener,
        ora.lib.networktraffic.ui.view.SegmentControl.OnSegmentSelectedListener, com.welvelix.common.ui.dialog.AlertDialogFragment.Builder.OnCustomViewCreatedListener {
    public final Object target;
    public final int mode;

    /**
     * Title bar menu items: 24 notification clean settings, 18 the game boost shortcut offer.
     */
    @Override
    public final void onClick(android.view.View view) {
        switch (mode) {
            case 27: {
                // Bookmark list: the add button of the title bar opens the bookmark dialog in add
                // mode (a negative id).
                ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity activity = (ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity) target;
                ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity.EditBookmarkDialogFragment
                        .newInstance(-1, "", "").showSafely(activity, "EditBookmarkDialogFragment");
                return;
            }
            case 24: {
                android.app.Activity activity = (android.app.Activity) target;
                activity.startActivity(new android.content.Intent(activity, ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity.class));
                return;
            }
            case 18: {
                ora.lib.selmemex.ui.activity.SelmeMexMainActivity activity = (ora.lib.selmemex.ui.activity.SelmeMexMainActivity) target;
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putBoolean("shud_cancel_finish", false);
                ora.lib.selmemex.ui.activity.SelmeMexMainActivity.SuggestCreateGameShortcutDialog dialog = new ora.lib.selmemex.ui.activity.SelmeMexMainActivity.SuggestCreateGameShortcutDialog();
                dialog.setArguments(bundle);
                dialog.showSafely(activity, "SuggestCreateGameShortcutDialogFragment");
                return;
            }
            default:
                break;
        }
    }

    public g_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /**
     * A MAX ad was paid for (mode 2): the app-open loader's revenue is reported under the scene it was shown in.
     */
    @Override
    public final void onAdRevenuePaid(com.applovin.mediation.MaxAd ad) {
        if (mode != 2) {
            return;
        }
        app.appopen.MaxAppOpenAdProvider.MaxAppOpenAdLoader loader = (app.appopen.MaxAppOpenAdProvider.MaxAppOpenAdLoader) target;
        if (!(loader.pendingCallback instanceof androidx.media3.exoplayer.analytics.m_2)) {
            return;
        }
        androidx.media3.exoplayer.analytics.m_2 shown = (androidx.media3.exoplayer.analytics.m_2) loader.pendingCallback;
        app.appopen.MaxAppOpenAdProvider provider = (app.appopen.MaxAppOpenAdProvider) shown.owner;
        max.AdRevenueLogger.logRevenue(provider.context, ads.AdType.AppOpen, ad, (String) shown.payload, provider.adsConfig);
    }

    /**
     * A native ad loaded (mode 16): the task result ad card shows it in place of its placeholder.
     */
    @Override
    public final void onNativeAdLoaded() {
        if (mode != 16) {
            return;
        }
        app.taskresult.ui.TaskResultAdsCardView card = (app.taskresult.ui.TaskResultAdsCardView) target;
        android.content.Context context = card.getContext();
        if (card.adBanner == null || (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing())) {
            return;
        }
        card.adPlaceholder.setVisibility(android.view.View.GONE);
        String scene = card.data != null && card.data.label != null ? card.data.label : "N_TaskResult";
        card.adBanner.show(card.adContainer, () -> 0, scene, new app.taskresult.ui.AdFailedToShowListener(card));
    }

    /**
     * The before/after slider moved (mode 26): the split between the original and the compressed
     * photo, and between their labels, follows the slider.
     */
    public final void b(float offset) {
        if (mode != 26) {
            return;
        }
        ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterLayout layout = (ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterLayout) target;
        float splitX = layout.getWidth() / 2.0F + layout.slider.getTranslationX();
        layout.beforeAfterView.setSplitX(splitX);
        layout.divider.splitX = splitX;
        layout.divider.invalidate();
    }

    @Override
    public final void onItemClick(int position, int id) {
        switch (mode) {
            case 19: {
                // Settings rows: 4 notification settings, 5 antivirus settings, 101 temperature
                // unit, 102 language, 103 privacy, 104 about.
                ora.lib.main.ui.activity.SettingsActivity activity = (ora.lib.main.ui.activity.SettingsActivity) target;
                if (id == 4) {
                    activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.NotificationSettingActivity.class));
                } else if (id == 5) {
                    activity.startActivity(new Intent(activity, AntivirusSettingsActivity.class));
                } else if (id == 101) {
                    new ora.lib.main.ui.activity.SettingsActivity.TemperatureUnitDialog().showSafely(activity, "TemperatureUnitDialog");
                } else if (id == 102) {
                    activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.ChooseLanguageActivity.class));
                } else if (id == 103) {
                    activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.PrivacyActivity.class));
                } else if (id == 104) {
                    activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.AboutActivity.class));
                }
                return;
            }
            case 11: {
                // Antivirus settings rows: 2 ignore list, 3 check the virus patterns, 4 (debug
                // builds) forget the pattern version so the next check downloads again.
                AntivirusSettingsActivity activity = (AntivirusSettingsActivity) target;
                if (id == 2) {
                    activity.startActivity(new Intent(activity, AntivirusIgnoreListMainActivity.class));
                } else if (id == 3) {
                    activity.startActivity(new Intent(activity, VirusPatternUpdateActivity.class));
                } else if (id == 4) {
                    AppConfig.host.setString(activity, AppConfig.KEY_PATTERN_VERSION_NAME, "0");
                    AppConfig.host.setLong(activity, AppConfig.KEY_PATTERN_VERSION_CODE, 0L);
                    SharedPreferences preferences = activity.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
                    if (preferences != null) {
                        preferences.edit().putLong("pattern_display_version", 0L).apply();
                    }
                    Toast.makeText(activity, "Pattern version reset", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 12: {
                // App lock settings rows: 101 change the password (pattern or PIN first), 104 the
                // security question.
                ora.lib.applock.ui.activity.AppLockSettingsActivity activity = (ora.lib.applock.ui.activity.AppLockSettingsActivity) target;
                if (id == 101) {
                    new ora.lib.applock.ui.activity.AppLockSettingsActivity.LockTypeChooserDialog()
                            .show(activity.getSupportFragmentManager(), "LockTypeChooserDialog");
                } else if (id == 104) {
                    activity.startActivity(new Intent(activity, ora.lib.applock.ui.activity.SecurityQuestionActivity.class));
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Guarded work on an event store (mode 3: drop the events too old to send).
     */
    @Override
    public final Object execute() {
        if (mode == 3) {
            ((persistence.EventStore) target).cleanUp();
        }
        return null;
    }

    /**
     * Work of a reactive chain.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final void subscribe(emitter.EmitterSource.Emitter emitter) {
        switch (mode) {
            case 13: {
                // Disguise lock, first visit: how many locked apps can be disguised.
                ora.lib.applock.ui.presenter.DisguiseLockPresenter presenter = (ora.lib.applock.ui.presenter.DisguiseLockPresenter) target;
                emitter.onNext(presenter.lockManager.lockController.getLockedPackages().size());
                emitter.onComplete();
                return;
            }
            default:
                break;
        }
    }

    /**
     * A permission request answered (mode 20): the speed test's prepare screen goes on with the
     * location permission granted, or closes.
     */
    @Override
    public final void onResult(boolean granted) {
        if (mode == 25) {
            // Permission manager by app: with package access the scan starts, without it the page
            // shows no apps.
            ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter presenter = (ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter) target;
            app.ui.view.ImageGroupView view = (app.ui.view.ImageGroupView) presenter.view;
            if (view != null) {
                if (granted) {
                    view.setLoading(true);
                } else {
                    view.showGroups(new java.util.ArrayList<>());
                }
            }
            return;
        }
        if (mode != 20) {
            return;
        }
        ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter presenter = (ora.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter) target;
        app.view2.ToggleView view = (app.view2.ToggleView) presenter.view;
        if (view != null) {
            view.setChecked(granted);
        }
    }

    /**
     * A segment was chosen (mode 21): the data usage screen scans the chosen period (0 this
     * month, 1 thirty days, 2 twenty-four hours) again.
     */
    @Override
    public final void onSegmentSelected(int index) {
        if (mode != 21) {
            return;
        }
        ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity activity = (ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity) target;
        activity.sortType = index;
        activity.segmentControl.setClickIsEnabled(false);
        activity.loadingProgressBar.setVisibility(android.view.View.VISIBLE);
        activity.getPresenter().onSizeChanged(index, 0L);
    }

    /**
     * The title view of a vendor anti-killed guide dialog (mode 8: Meizu; the target is the
     * permission slide): the panel takes the app's colour and shows the app's icon.
     */
    @Override
    public final void onCustomViewCreated(android.view.View customView) {
        if (mode != 8) {
            return;
        }
        app.core.AdUnlockHelper.PermissionSlide slide = (app.core.AdUnlockHelper.PermissionSlide) target;
        ((android.widget.ImageView) customView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_background_panel)).setColorFilter(slide.getBackgroundColor());
        ((android.widget.ImageView) customView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_app)).setImageDrawable(slide.getIconDrawable());
    }
}
