/*
 * Adapts one target object to many unrelated callback interfaces. The constructor stores a target
 * and an integer tag. Each interface method casts the target to the type it expects, and several
 * methods (onAction, loadData, onOptionSelected, invoke) switch on the tag to pick among target
 * types. onSpecialAccessClick acts only for tag 28, and the remaining methods ignore the tag
 * entirely. A tag and target that do not match the called method surface only when that method
 * runs, as a ClassCastException from the cast, never at construction.
 */
package androidx.media3.exoplayer.analytics;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.media3.common.util.ListenerSet;

import breakin.BreakInAlertLoader;
import alertsmodel.BreakInAlertItem;
import app.system.PackageUtils;
import utils.SystemProperties;
import breakindata.BreakInReportDao;
import app.view.DetailView;

import com.velvotra.core.PresenterDispatcher;
import com.velvotra.core.AdsManager;
import com.applovin.exoplayer2.c.i_2;
import com.facebook.login.LoginClient;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.OnePlusAntiKilledGuideDialogActivity;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import common.AsyncTaskRunner;
import logging.Logger2;

import config.ConfigFetcher;
import config.RemoteConfig;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentProxy;

import events.Callback;

import executors.ExecutorHolder;

import files.FileScanner;

import app.ads.LabelProvider;

import inject.Deferred;
import inject.Provider;

import thinkitem.ThinkItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.notification.AppPrefs;

import mediation.RewardedAdAdapter;

import nativeads.NativeAdLoader;


import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;
import ora.lib.applock.ui.presenter.BreakInAlertsAfterUnlockPresenter;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import ora.lib.common.glide.FancyCleanGlideModule;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.junkclean.ui.activity.MireRiaDeveloperActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import ora.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import ora.lib.main.ui.activity.developer.PushDeveloperActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;

import org.json.JSONObject;

import app.core.AdUnlockHelper;

import phone.master.clean.battery.antivirus.ora.R;

import photoadapter.PhotoGroupAdapter;

import app.indexing.DispatchRunnable;

import screens.HostScreen;

import scroll.DraggablePanel;

import stream.DataStream;

import common.TaskExecutor;

import tasks.ObservableTask;

import tracking.ActivityTracker;
import baseui.BaseActivity;

import usage.UsageStatsHelper;

import usagemodel.UsageResult;

import app.ui.context.ContextAwareView;

import util.IoUtils;

import work.Job;

// One shared callback object; the tag picks which target and behaviour a call is meant for.
public final class h_2 implements ListenerSet.Event, NativeAd.OnNativeAdLoadedListener,
        com.applovin.exoplayer2.l.p_2.a_2, i_2.a_2, com.applovin.exoplayer2.m.m_2.b.a_2, LoginClient.c_2,
        OnUserEarnedRewardListener, TaskExecutor.WorkTask, Deferred.Handler, Continuation, OnCompleteListener,
        AlertDialogFragment.Builder.OnCustomViewCreatedListener, ConfigFetcher.Listener, ObservableTask.Source, Callback,
        TitleBar.ActionListener, ThinkItem.Listener, FileScanner.Listener, PhotoGroupAdapter.SelectionListener,
        adapters.IgnoreListAdapter.Listener, permissionadapter.SpecialAccessAdapter.OnSpecialAccessClickListener {
    /**
     * Selects the branch inside the switching methods. Methods that serve a single purpose never
     * read it, so its value only matters for those few dispatchers and for the tag-28 guard.
     */
    public final int tag;
    /**
     * The object every callback works on. It is cast on each call to the type the method and tag
     * require, so one instance can only usefully serve the interfaces whose casts its target
     * satisfies.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a target whose type does not suit the tag is
     * detected only later, when a callback casts it.
     */
    public h_2(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    /**
     * Ignores the tag. The activity's presenter is cast to an item view type and handed the row's
     * item through showItem, so the activity must expose a presenter of that type.
     */
    @Override
    public final void onRemoveClicked(model.ListItem item) {
        // Tag 16: antivirus ignore list, a row's "Remove" takes the app off the list.
        ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity activity = (ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity) this.target;
        ((app.scan.view.ItemView) activity.getPresenter()).showItem(item);
    }

    /**
     * Touch handler for a draggable panel; it returns true only while a drag is in progress, so
     * the event is consumed only then. When the panel is disabled it returns false and leaves
     * every drag field, including lastY, untouched.
     */
    public final boolean handleTouch(Object obj) {
        DraggablePanel panel = (DraggablePanel) this.target;
        MotionEvent event = (MotionEvent) obj;
        boolean enabled = panel.enabled;
        boolean handled = false;
        if (enabled) {
            float x = event.getX();
            float y = event.getY();
            Rect bounds = panel.getBounds();
            int action = event.getAction();
            View view = panel.handle;
            // Action 0 is MotionEvent.ACTION_DOWN. The down point is always recorded, but a drag
            // starts at once only if the handle is visible (alpha above zero) and the touch lands
            // on it.
            if (action == 0) {
                panel.downX = x;
                panel.downY = y;
                if (view.getAlpha() > 0.0f && panel.hitTest(view, x, y)) {
                    panel.dragStartY = y;
                    // The drag keeps the panel's current position as its starting point, so a
                    // press on the handle does not make it jump.
                    panel.startPosition = panel.basePosition;
                    panel.setDragging(true);
                }
            } else {
                // Action 1 (ACTION_UP) and action 3 (ACTION_CANCEL) both end the drag; action 2
                // (ACTION_MOVE) may start or continue one, and any other action only updates
                // lastY.
                if (action != 1) {
                    if (action == 2) {
                        // A move starts a drag only when none is running, the original down point
                        // was inside the container, and vertical travel exceeds the touch slop.
                        // For example, with a slop of 8, a down at y 100 and a move at y 110 give
                        // a travel of 10, which starts it.
                        if (!panel.dragging && panel.hitTest(panel.container, panel.downX, panel.downY) && Math.abs(y - panel.downY) > panel.touchSlop) {
                            // When the press began on the handle, the drag is anchored at the
                            // previous event's y and the current position, so the handle continues
                            // smoothly from where it sits.
                            if (panel.hitTest(view, panel.downX, panel.downY)) {
                                panel.dragStartY = panel.lastY;
                                panel.startPosition = panel.basePosition;
                            } else {
                                // Otherwise the handle jumps to centre under the finger: position
                                // is y minus bounds.top minus half the handle height. For example,
                                // y 300, top 100 and handle height 40 give 180.
                                panel.dragStartY = y;
                                panel.startPosition = (int) ((y - bounds.top) - (panel.handleHeight / 2.0f));
                                panel.setPosition(panel.startPosition);
                            }
                            panel.setDragging(true);
                        }
                        if (panel.dragging) {
                            // While dragging, the position is the start position plus the vertical
                            // distance moved since the drag began. For example, start 180,
                            // dragStartY 300 and y 320 give 200.
                            panel.setPosition(panel.startPosition + ((int) (y - panel.dragStartY)));
                        }
                    } else if (action == 3) {
                        panel.setDragging(false);
                    }
                } else {
                    panel.setDragging(false);
                }
            }
            // Recorded after every event, so the next move can anchor a handle drag at this
            // event's y.
            panel.lastY = y;
            handled = panel.dragging;
        }
        return handled;
    }

    /**
     * Ignores the tag and reports whether the JSON target contains the given key.
     */
    @Override
    public final boolean b(String str) {
        return ((JSONObject) this.target).has(str);
    }

    /**
     * Ignores the tag. Debug output goes out only when the tag is loggable at level 3 (Log.DEBUG).
     * The provider is resolved once here, and its component is stored in the proxy's
     * availableComponent holder for later readers.
     */
    @Override
    public final void onNativeComponentReady(Provider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent component = (NativeComponent) provider.get();
        proxy.availableComponent.set(component);
    }

    /**
     * Fills the custom dialog view: the background panel image is tinted with the slide's
     * background colour and the app image gets the slide's icon. The target must be both a
     * LabelProvider and a PermissionSlide, or the second cast fails.
     */
    @Override
    public final void onCustomViewCreated(View view) {
        LabelProvider labelProvider = (LabelProvider) this.target;
        int defaultValue = OnePlusAntiKilledGuideDialogActivity.OnePlusAntiKilledGuideDialogFragment.DEFAULT_VALUE;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_background_panel);
        AdUnlockHelper.PermissionSlide permissionSlide = (AdUnlockHelper.PermissionSlide) labelProvider;
        imageView.setColorFilter(permissionSlide.getBackgroundColor());
        ((ImageView) view.findViewById(R.id.iv_app)).setImageDrawable(permissionSlide.getIconDrawable());
    }

    /**
     * Ignores the tag and returns the job's compute result unchanged, on whatever thread the
     * executor calls this from.
     */
    @Override
    public final Object execute() {
        return ((Job) this.target).compute();
    }

    /**
     * Title bar action; the tag picks the target. Tags 19, 20, 22 and 23 open the matching
     * settings screen, and tag 26 steps the news web view forward. Tag 18 and every tag not listed
     * switch a title bar into search mode; those other tags expect a
     * PermissionManagerMainActivity.
     */
    @Override
    public final void onAction() {
        TitleBar.TitleMode type = TitleBar.TitleMode.Search;
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 18:
                {
                    ((AddAppLockActivity) obj).mTitleBar.setTitleMode(type);
                    return;
                }
            case 19:
                {
                    AppLockMainActivity appLockMainActivity = (AppLockMainActivity) obj;
                    int defaultValue = AppLockMainActivity.defaultValue;
                    startActivitySafely(appLockMainActivity, new Intent(appLockMainActivity, AppLockSettingsActivity.class));
                    return;
                }
            case 20:
                {
                    BreakInAlertListActivity breakInAlertListActivity = (BreakInAlertListActivity) obj;
                    Logger2 log = BreakInAlertListActivity.log;
                    startActivitySafely(breakInAlertListActivity, new Intent(breakInAlertListActivity, BreakInAlertSettingActivity.class));
                    return;
                }
            case 22:
                {
                    ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) obj;
                    int noId = ClipboardManagerActivity.NO_ID;
                    startActivitySafely(clipboardManagerActivity, new Intent(clipboardManagerActivity, ClipboardManagerSettingsActivity.class));
                    return;
                }
            case 23:
                {
                    EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity) obj;
                    int defaultValue = EmptyFolderMainActivity.defaultValue;
                    startActivitySafely(emptyFolderMainActivity, new Intent(emptyFolderMainActivity, EmptyFolderSettingsActivity.class));
                    return;
                }
            case 26:
                {
                    NewsActivity newsActivity = (NewsActivity) obj;
                    // The forward step happens only when the web view has a forward history entry,
                    // so a tap with nothing ahead does nothing.
                    if (newsActivity.webView.canGoForward()) {
                        newsActivity.webView.goForward();
                    }
                    return;
                }
            default:
                ((PermissionManagerMainActivity) obj).titleBar.setTitleMode(type);
                return;
        }
    }

    /**
     * A special access row was tapped (tag 28): its system settings open.
     */
    @Override
    public final void onSpecialAccessClick(permissionmodel.SpecialAccessItem item) {
        // Other tags return at once, so an instance built for a different callback does nothing
        // here.
        if (this.tag != 28) {
            return;
        }
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
        android.content.Context context = fragment.getContext();
        // A fragment that is not attached has no context, and the method returns before anything
        // is launched.
        if (context == null) {
            return;
        }
        String action;
        // item.type picks the settings action. Types 0 to 4 map one to one, and any other value,
        // including negatives, opens usage access settings.
        switch (item.type) {
            case 0:
                action = android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
                break;
            case 1:
                action = android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS;
                break;
            case 2:
                action = android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS;
                break;
            case 3:
                action = android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
                break;
            case 4:
                action = android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS;
                break;
            default:
                action = android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS;
                break;
        }
        // Called before the launch, so it runs even when the launch below fails.
        com.velvotra.core.AdsManager.setBackToFrontAdEnabled();
        try {
            fragment.startActivity(new Intent(action));
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, phone.master.clean.battery.antivirus.ora.R.string.toast_no_special_access_settings, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tag 17 loads app usage statistics; every other tag loads recent break-in alerts. Each branch
     * emits exactly one value and then completes, and the break-in branch may emit null.
     */
    @Override
    public final void loadData(DataStream.Emitter emitter) {
        BreakInAlertLoader.Result result = null;
        int i = this.tag;
        Object obj = this.target;
        switch (i) {
            case 17:
                {
                    UsageStatsHelper usageHelper = UsageStatsHelper.getInstance(((ContextAwareView) obj).getContext());
                    UsageResult report = new UsageResult();
                    Calendar calendar = Calendar.getInstance();
                    // The calendar moves back one day, so the query covers the last 24 hours up to
                    // now, with interval 0 (UsageStatsManager.INTERVAL_DAILY).
                    calendar.add(Calendar.DATE, -1);
                    Context context = usageHelper.context;
                    UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                    // With no UsageStatsManager the failure is logged, and the empty report is
                    // still emitted, so subscribers always get a value.
                    if (usageStatsManager == null) {
                        UsageStatsHelper.logger.error("Fail to get UsageStatsManager", null);
                    } else {
                        UsageStatsHelper.collect(context, report,
                                usageStatsManager.queryUsageStats(0, calendar.getTimeInMillis(), System.currentTimeMillis()));
                    }
                    emitter.emit(report);
                    emitter.complete();
                    return;
                }
            default:
                {
                    // When the presenter has no view, nothing is read from the database and null
                    // is emitted.
                    BreakInAlertsAfterUnlockPresenter breakInAlertsAfterUnlockPresenter = (BreakInAlertsAfterUnlockPresenter) obj;
                    DetailView detailView = (DetailView) breakInAlertsAfterUnlockPresenter.view;
                    if (detailView != null) {
                        BreakInReportDao dao = breakInAlertsAfterUnlockPresenter.manager.dao;
                        ArrayList<BreakInReportDao.Report> reports = new ArrayList<>();
                        List<BreakInReportDao.Report> shownReports = reports;
                        SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
                        Cursor cursor = null;
                        try {
                            // One row more than is shown, so a cut list can be told apart
                            cursor = readableDatabase.query("break_in_report", null, null, null, null, null, "timestamp DESC", "11");
                            // A null cursor leaves the list empty, which later keeps the result
                            // null.
                            if (cursor != null) {
                                int idIndex = cursor.getColumnIndexOrThrow("_id");
                                int timestampIndex = cursor.getColumnIndexOrThrow("timestamp");
                                int photoPathIndex = cursor.getColumnIndexOrThrow("photo_path");
                                int lockingTypeIndex = cursor.getColumnIndexOrThrow("locking_type");
                                int wronglyAttemptCodeIndex = cursor.getColumnIndexOrThrow("wrongly_attempt_code");
                                int isNewIndex = cursor.getColumnIndexOrThrow("is_new");
                                int packageNameIndex = cursor.getColumnIndexOrThrow("package_name");
                                // Each row becomes one Report holding its timestamp, photo path,
                                // locking type, attempt code and package name.
                                if (cursor.moveToFirst()) {
                                    do {
                                        BreakInReportDao.Report report = new BreakInReportDao.Report();
                                        cursor.getInt(idIndex);
                                        report.timestamp = cursor.getLong(timestampIndex);
                                        report.photoPath = cursor.getString(photoPathIndex);
                                        report.lockingType = cursor.getInt(lockingTypeIndex);
                                        report.wronglyAttemptCode = cursor.getString(wronglyAttemptCodeIndex);
                                        cursor.getInt(isNewIndex);
                                        report.packageName = cursor.getString(packageNameIndex);
                                        reports.add(report);
                                    } while (cursor.moveToNext());
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            BreakInReportDao.LOG.error(e.getMessage(), null);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // An empty list leaves result null. With 11 rows, the first 10 are kept
                        // and truncated is set; with exactly 10 rows, all are kept and truncated
                        // stays false.
                        if (!IoUtils.isEmpty(shownReports)) {
                            result = new BreakInAlertLoader.Result();
                            if (reports.size() > 10) {
                                shownReports = reports.subList(0, 10);
                                result.truncated = true;
                            }
                            ArrayList<BreakInAlertItem> items = new ArrayList<>();
                            for (BreakInReportDao.Report report : shownReports) {
                                // Each report's app name is looked up by package name through the
                                // view's context.
                                String appName = PackageUtils.getAppName(detailView.getContext(), report.packageName);
                                items.add(new BreakInAlertItem(appName, report));
                            }
                            result.items = items;
                        }
                    }
                    emitter.emit(result);
                    emitter.complete();
                    return;
                }
        }
    }

    /**
     * Ignores the tag and asks the owner held by the listener target to reload.
     */
    @Override
    public final void refresh() {
        ((HostScreen.Listener) this.target).owner.reload();
    }

    /**
     * Cancels the scheduled future without interrupting it (false) once the task finishes, whether
     * it succeeded or failed.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    /**
     * Forwards the new display to the target's static helper, passing the target along with it.
     */
    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }

    /**
     * Ignores the tag. The loaded ad is stored, the loader's callback is told, and loading is
     * cleared. After that, the head of the pending presenter queue, if any, is popped whether or
     * not it can take the ad.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader nativeAdLoader = (NativeAdLoader) this.target;
        Logger2 log = NativeAdLoader.LOG;
        NativeAdLoader.LOG.debug("==> onAdLoaded");
        nativeAdLoader.nativeAd = nativeAd;
        nativeAdLoader.callback.onLoaded();
        nativeAdLoader.loading = false;
        java.util.Deque<? extends AdsManager.AdDestroyable> pendingAds = PresenterDispatcher.getInstance().pendingPresenters;
        AdsManager.AdDestroyable pendingAd = null;
        if (!pendingAds.isEmpty()) {
            pendingAd = pendingAds.pop();
        }
        // Only a NativeAdPresenter takes the ad. With an empty queue, or a head of another type,
        // the loader keeps the ad itself.
        if (pendingAd instanceof AdsManager.NativeAdPresenter) {
            AdsManager.NativeAdPresenter holder = (AdsManager.NativeAdPresenter) pendingAd;
            holder.nativeAd = nativeAd;
            holder.nativeAdLoader = null;
            holder.nativeAdView = null;
            holder.listener.onNativeAdLoaded();
            // The loader drops its reference and clears, so after the handoff only the presenter
            // holds the ad.
            nativeAdLoader.nativeAd = null;
            nativeAdLoader.clear();
        }
    }

    /**
     * The reward is forwarded only when a mediation callback is set; otherwise it is dropped.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdAdapter) this.target).mediationCallback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    /**
     * Hands the buffer back to the target through its static a method. The buffer must be a k_2,
     * or the cast fails.
     */
    @Override
    public final void releaseOutputBuffer(i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (com.applovin.exoplayer2.i.k_2) buffer);
    }

    /**
     * Counts the latch down once per completed task, ignoring the task's result, and returns null.
     * A thread waiting on the latch proceeds once its count reaches zero.
     */
    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = ExecutorHolder.EXECUTOR;
        countDownLatch.countDown();
        return null;
    }

    /**
     * Tag 24 handles a language choice; every other tag treats the target as the developer menu
     * and dispatches on itemId.
     */
    @Override
    public final void onOptionSelected(int position, int itemId) {
        int i = this.tag;
        SharedPreferences.Editor editor = null;
        Object obj = this.target;
        switch (i) {
            case 24:
                {
                    ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) obj;
                    Logger2 logger = ChooseLanguageActivity.LOGGER;
                    String[] languageCodes = ChooseLanguageActivity.languageCodes;
                    // position indexes the language code table directly, so a position outside the
                    // table throws.
                    String language = languageCodes[position];
                    // The chosen code is saved under language in the main preferences; apply
                    // writes it to disk asynchronously.
                    SharedPreferences sharedPreferences = chooseLanguageActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor2 != null) {
                        editor2.putString("language", language);
                        editor2.apply();
                    }
                    ChooseLanguageActivity.LOGGER.debug("Change language to " + languageCodes[position]);
                    // Position 0 commits a fresh editor synchronously and then kills its own
                    // process, instead of switching the locale in place as the other positions do.
                    if (position == 0) {
                        SharedPreferences sharedPreferences2 = chooseLanguageActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
                        if (editor3 != null) {
                            editor3.commit();
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        // Other positions set and apply the new locale. Each tracked activity that
                        // is resumed is only flagged pendingRecreate, while every other activity
                        // is recreated right away.
                        SystemProperties.locale = AppPrefs.toLanguage(languageCodes[position]);
                        SystemProperties.apply(chooseLanguageActivity.getApplicationContext());
                        for (BaseActivity activity : (HashSet<BaseActivity>) ActivityTracker.getInstance().activities) {
                            if (activity.resumed) {
                                activity.pendingRecreate = true;
                            } else {
                                activity.recreate();
                            }
                        }
                    }
                    chooseLanguageActivity.finish();
                    return;
                }
            default:
                {
                    // Developer menu. The nested ifs send item 2 down to the random number dialog
                    // at the end and item 8 to the remote config refresh just above it; every
                    // other id is handled inside.
                    DeveloperActivity developerActivity = (DeveloperActivity) obj;
                    int defaultValue = DeveloperActivity.defaultValue;
                    if (itemId == 1) {
                        new DeveloperActivity.ChangeInstallTimeDialog().show(developerActivity.getSupportFragmentManager(), "InstallTimeDialogFragment");
                        return;
                    }
                    if (itemId != 2) {
                        if (itemId == 3) {
                            startActivitySafely(developerActivity, new Intent(developerActivity, MiscInfoDebugActivity.class));
                            return;
                        }
                        if (itemId != 8) {
                            if (itemId == 103) {
                                AsyncTaskRunner.execute(new FancyCleanGlideModule.ClearCacheTask(developerActivity), new Void[0]);
                                // The toast shows as soon as the task is started, not when the
                                // clearing ends.
                                Toast.makeText(developerActivity, "Cleared!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (itemId == 301) {
                                startActivitySafely(developerActivity, new Intent(developerActivity, AppLockDeveloperActivity.class));
                                return;
                            }
                            if (itemId == 303) {
                                startActivitySafely(developerActivity, new Intent(developerActivity, SimilarPhotoDeveloperActivity.class));
                                return;
                            }
                            if (itemId == 306) {
                                startActivitySafely(developerActivity, new Intent(developerActivity, MireRiaDeveloperActivity.class));
                                return;
                            }
                            switch (itemId) {
                                case 105:
                                    // Item 105 throws an unchecked exception out of the click
                                    // handler, ending the app unless something higher up catches
                                    // it.
                                    throw new RuntimeException("Test crash");
                                case 106:
                                    startActivitySafely(developerActivity, new Intent(developerActivity, PermissionsDeveloperActivity.class));
                                    return;
                                case 107:
                                    startActivitySafely(developerActivity, new Intent(developerActivity, PushDeveloperActivity.class));
                                    return;
                                case 108:
                                    startActivitySafely(developerActivity, new Intent(developerActivity, AdsDebugActivity.class));
                                    return;
                                default:
                                    switch (itemId) {
                                        case 206:
                                            // Item 206 resets saved_space_sum to 0 in the main
                                            // preferences and then rebuilds the developer list.
                                            SharedPreferences mainPrefs = developerActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                                            if (mainPrefs != null) {
                                                editor = mainPrefs.edit();
                                            }
                                            if (editor != null) {
                                                editor.putLong("saved_space_sum", 0L);
                                                editor.apply();
                                            }
                                            developerActivity.populateAppList();
                                            return;
                                        case 207:
                                            SharedPreferences cleanPrefs = developerActivity.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                                            // A missing preferences file or key reads as false, so
                                            // the first toggle turns nc_debug_enabled on.
                                            boolean debugEnabled = !(cleanPrefs == null ? false : cleanPrefs.getBoolean("nc_debug_enabled", false));
                                            SharedPreferences cleanPrefs2 = developerActivity.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                                            if (cleanPrefs2 != null) {
                                                editor = cleanPrefs2.edit();
                                            }
                                            if (editor != null) {
                                                editor.putBoolean("nc_debug_enabled", debugEnabled);
                                                editor.apply();
                                            }
                                            // new Handler() binds to the calling thread's Looper,
                                            // so this must run on a Looper thread; the runnable
                                            // fires after 500 ms.
                                            new Handler().postDelayed(new DispatchRunnable(developerActivity, 23), 500L);
                                            return;
                                        default:
                                            switch (itemId) {
                                                case 310:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, LicenseDeveloperActivity.class));
                                                    return;
                                                case 311:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, AntivirusDeveloperActivity.class));
                                                    return;
                                                case 312:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, WhatsAppCleanerDeveloperActivity.class));
                                                    return;
                                                case 313:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, BatteryDeveloperActivity.class));
                                                    return;
                                                case 314:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, NotificationReminderDeveloperActivity.class));
                                                    return;
                                                case 315:
                                                    startActivitySafely(developerActivity, new Intent(developerActivity, NewsDeveloperActivity.class));
                                                    return;
                                                // Ids not matched anywhere are ignored.
                                                default:
                                                    return;
                                            }
                                    }
                            }
                        }
                        // Item 8 starts a remote config refresh, shows a toast, and after 2000 ms
                        // runs a runnable built with the activity and tag 28 on this thread's
                        // Looper.
                        RemoteConfig.getInstance().refresh();
                        Toast.makeText(developerActivity, "Refreshing Firebase Remote Config...", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new androidx.appcompat.widget.g_2(developerActivity, 28), 2000L);
                        return;
                    }
                    SharedPreferences randomPrefs = developerActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    // -1 stands in when the preferences or the key are missing, and the value is
                    // passed to the dialog as its currentNumber argument.
                    int currentNumber = randomPrefs != null ? randomPrefs.getInt("user_random_number", -1) : -1;
                    DeveloperActivity.UserRandomNumberDialog dialogFragment = new DeveloperActivity.UserRandomNumberDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentNumber", currentNumber);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(developerActivity.getSupportFragmentManager(), "UserRandomNumberDialogFragment");
                    return;
                }
        }
    }

    /**
     * Tag 0 passes the target event time and the incoming analytics listener to
     * DefaultAnalyticsCollector.f0. Every other tag passes the target and the incoming object to
     * the static P method, so both must have the cast types.
     */
    @Override
    public final void invoke(Object obj) {
        int i = this.tag;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.f0((AnalyticsListener.EventTime) obj2, (AnalyticsListener) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b.a_2) obj2, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }

    /**
     * Static helper used by the activity-launching branches. It writes a fixed log line, returns
     * without launching when the intent is null, and otherwise starts the activity from the given
     * context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // Logged before the null check, so a line appears even when nothing is launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
