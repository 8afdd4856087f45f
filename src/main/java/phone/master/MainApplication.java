/*
 * Sets up the application process: attachBaseContext installs multidex, creates the shared
 * ApplicationDelegateManager and registers a Logger2 tag string for each of many classes, and
 * onCreate then runs the rest of startup in a fixed order. onCreate sets StrictMode or Crashlytics
 * depending on AppUtils.isFeatureEnabled, installs the default EventBus, configures Logger2 and
 * XLog, and registers two track handlers with the AnalyticsManager singleton. It then works out
 * the current process name and runs the application delegates only when that name equals the
 * package name. Battery sampling timers and storage monitoring start in every process, through
 * lazily created singletons. The delegateManager field set in attachBaseContext is read again in
 * onCreate, so the platform's order of calling attachBaseContext first is required.
 */
package phone.master;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.core.state.g_2;
import androidx.multidex.MultiDex;

import com.velvotra.core.AdsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import adconfig.AdsConfig;
import ads.AdConfig;

import app.appopen.MaxAppOpenAdProvider;

import app.appopen.AppLovinAdsProvider;

import ads.analytics.AdImpressionReporter;
import ads.analytics.AdReporterRegistry;
import app.ads.init.AdjustRevenueTracker;
import max.AdRevenueLogger;
import ads.analytics.TaichiRevenueReporter;

import analytics.AnalyticsManager;

import antivirus.IgnoredAppsManager;
import antivirus.InstallScanListener;
import antivirus.VirusScanner;

import antivirusengine.AntivirusEngine;

import antivirusui.AntivirusPresenterHolder;

import backupstore.BackupStorage;

import appconfig.AppConfig;

import foregroundapp.AppUsageController;

import app.applock.ui.AppLockAppListFragment;

import appmanagerui.AppListFragment;

import app.util.AppUtils;
import utils.SystemProperties;
import app.system.PackageUtils;


import app.base.ui.BaseInterstitialActivity;
import app.base.ui.BaseStoragePermissionActivity;

import battery.BatteryChargeSampleTask;
import battery.BatteryInfoManager;
import battery.BatteryLevelSampleTask;
import battery.BatteryMonitorHolder;
import battery.RealtimeSampleTask;
import battery.TemperatureSampleTask;

import bigfilestasks.ScanElviFenAsyncTask;
import elvifen.BigFileScanner;

import ora.lib.elvifen.ui.presenter.ScanElviFenPresenter;

import app.eventindex.EventBusIndex;

import clipboard.ClipboardController;

import logging.ErrorReporter;
import core.LogLevelUtils;
import logging.Logger2;
import core.ThinkApplication;
import core.WorkerConfig;

import delegate.AdsDelegate;
import delegate.ApplicationDelegate;

import duplicatefinder.FileGroupFinder;

import duplicatefiles.DeleteDuplicateFilesTask;

import clean.paths.CleanedPathAdapter;

import eventindex.AppEventBusIndex;

import filerecycle.FileRecycleBinController;

import flashlight.CameraBase;
import flashlight.FlashlightController;

import folderscan.FolderScanner;

import emptyfolder.FindEmptyFoldersTask;

import foregroundapp.ForegroundAppMonitor;

import app.selmemex.data.GameAppInstallListener;
import app.selmemex.data.GameAppManager;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;

import util.IoUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import junkcleaner.CleanJunkTask;
import ora.lib.junkclean.ui.presenter.CleanJunkPresenter;
import junkcleaner.JunkCleaner;


import app.database.ImageGroupModel;
import app.database.JpDatabase;
import app.junk.TaskStats;
import app.scan.model.PackageItem;
import app.junk.ItemList;
import app.scan.model.ScanItem;
import app.junk.JunkItem;
import app.core.RecycleBinDirs;


import junk.scan.ApkJunkScanner;
import junkscan.CacheJunkScanner;
import junk.scan.DcimThumbnailScanner;
import junk.scan.JunkScanManager;
import junk.scan.MediaJunkScanner;

import app.junk.util.MireRiaUtil;

import lockcontrol.LockEngine;
import lockcontrol.LockStateController;

import lockcore.AppLockController;
import business.AppLockManager2;
import lockcore.LockScreenHelper;
import business.PinHelper;

import lockdata.AppInfoDao;
import lockdata.LockedAppDao;

import applock.AppLockManager;

import lockmodel.LockedApp;

import locksettings.AppLockListHelper;
import locksettings.AppLockMainHelper;
import locksettings.LockSettingsHelper;

import locktheme.LockThemeHelper;
import locktheme.LockThemeLoader;
import locktheme.LockThemeStore;

import listeners.BaseLockActivity;

import logprinter.AppLogPrinter;

import telsara.TelsaRaManager;
import telsara.NotificationSummaryUtils;

import notificationcleanui.TelsaRaController;

import app.notify.JunkNotificationStore;
import app.notify.Logging;

import observer.MessageNotificationObserver;

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import ora.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import ora.lib.application.ApplicationDelegateManager;
import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.business.lockingscreen.FingerprintActivity;
import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import ora.lib.applock.business.lockingscreen.LockingScreenManager;
import ora.lib.applock.business.lockingscreen.LockingScreenPresenter;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.service.CleanLockedAppDBJobIntentService;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;
import ora.lib.applock.ui.view.LockingView;
import ora.lib.applock.ui.view.PatternLockViewFixed;
import ora.lib.appmanager.ui.presenter.AppManagerPresenter;
import ora.lib.elvifen.ui.presenter.ScanElviFenPresenter;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import ora.lib.common.utils.ShortcutUtil;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import ora.lib.selmemex.ui.activity.AddGameActivity;
import ora.lib.selmemex.ui.activity.RemoveGameActivity;
import ora.lib.selmemex.ui.presenter.AddGamePresenter;
import ora.lib.selmemex.ui.presenter.SelmeMexMainPresenter;
import ora.lib.selmemex.ui.presenter.RemoveGamePresenter;
import ora.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import ora.lib.junkclean.ui.presenter.JunkCleanDeveloperPresenter;
import ora.lib.junkclean.ui.presenter.PrepareScanJunkPresenter;
import ora.lib.junkclean.ui.presenter.ScanJunkPresenter;
import ora.lib.main.service.AppNotificationListenerService;
import ora.lib.main.ui.presenter.SettingsPresenter;
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import ora.lib.notificationclean.service.SyncNCConfigJobIntentService;
import ora.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaSettingActivity;
import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;
import ora.lib.notificationclean.ui.presenter.NotificationCleanSettingPresenter;
import ora.lib.securebrowser.service.ClearWebBrowserHistoriesService;
import ora.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;
import ora.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;
import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerJunkMessagePresenter;
import ora.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import solrizo.PackageNameDao;

import permissionguide.MiuiPermissionUtil;
import app.ads.PermissionManager;

import breakin.BreakInAlertHelper;

import app.permission2.PermissionScanner;

import phone.master.ui.presenter.MainPresenter;

import app.jalrivia.ui.JalriViaGalleryFragment;
import app.jalrivia.ui.JalriViaPreviewFragment;

import photorecycle.PhotoRecycleBinDao;

import recyclebin.RecycleBinManager;
import recyclebin.WhatsAppCleanerController;

import screenshot.recycle.RecycleBinRepository;

import recycletask.CleanRecycleBinTask;

import util.LocaleUtils;
import app.notification.ReminderManager;

import app.notification.reminder.MireRiaReminder;
import app.notification.reminder.NewsReminder;

import remoteconfig.RemoteConfigController;

import app.taskresult.ui.TaskResultAdsCardView;

import app.virusscan.AppScanner;

import screenlock.ScreenLockChecker;


import similarphoto.SimilarPhotoController;
import similarphoto.SimilarPhotoFinder;

import app.speedtest.SpeedTester;

import startup.SafeInitializer;

import monitor.storage.MonitorListener;
import monitor.storage.StorageMonitor;

import monitor.StateMonitor;

import nativead.NativeAdFragment;
import ora.lib.common.taskresult.view.TaskResultView;

import app.temperature.BatteryTemperatureReader;

import app.core.AdjustEventConfig;
import app.core.Base64XorDecoder;
import app.core.FeatureRouter;
import app.core.ObsoleteApkScanner;

import app.main.tabs.MoreFragment;

import app.toolkit.ClickHandler;

import tracking.AnalyticsListener2;
import tracking.AppTrackHandler;
import tracking.DefaultTrackHandler;

import app.traffic.monitor.TrafficMonitor;
import app.traffic.monitor.WhitelistHolder;

import scan.NetworkScanTask;

import phone.master.ui.presenter.NetworkPresenter;

import app.ui.NetworkTrafficAppAdapter;

import app.common.util.UiUtils;

import util.CurrencyUtils;
import fileutil.FileUtils;
import util.ProcessUtils;
import text.StringFormatter;

import virusscan.RemoteVirusScanner;

import whatsappdata.WhatsAppFileGroup;
import whatsappdata.WhatsAppFileScanner;

/**
 * Extends ThinkApplication with a locale hook and the two platform startup callbacks; apart from
 * delegateManager, all state touched here lives in static singletons of other classes.
 */
public class MainApplication extends ThinkApplication {
    /**
     * Refers to the process-wide ApplicationDelegateManager singleton; assigned in
     * attachBaseContext and read back in onCreate for the application, its config and its delegate
     * list.
     */
    public ApplicationDelegateManager delegateManager;

    /**
     * Reads the string stored under "language" in the private "main" preferences of the given
     * context, not of this application, and turns it into a Locale with LocaleUtils.toLocale.
     */
    @Override
    public final Locale getAppLocale(Context context) {
        // If no language was saved, the value is null and is passed on as is.
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The null check on the preferences object means a missing store and a missing key both
        // reach toLocale the same way.
        String string = sharedPreferences != null ? sharedPreferences.getString("language", null) : null;
        return LocaleUtils.toLocale(string);
    }

    /**
     * Runs before onCreate; super.attachBaseContext must come first so the base context exists
     * before MultiDex.install and the singleton below receive this application.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install makes classes held in secondary dex files loadable, so it runs before
        // the many classes referenced below are touched.
        MultiDex.install(this);
        // Maps MainPresenter to its tag string; this is the only mapping made before the delegate
        // manager exists, the rest follow its creation.
        Logger2.registerTag(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        // The config passed to the manager carries Boolean.FALSE and a new EventBusIndex; onCreate
        // later reads config.eventBusIndex from the manager and adds it to the EventBus builder
        // when it is not null.
        AppConfig appConfig = new AppConfig(Boolean.FALSE, new EventBusIndex());
        // Double-checked locking: the unlocked test avoids taking the lock once the instance
        // exists, and the second test inside the lock stops two threads that both saw null from
        // each building a manager. Only the first caller's AppConfig is kept; on a later call the
        // new AppConfig is simply dropped.
        if (ApplicationDelegateManager.instance == null) {
            synchronized (ApplicationDelegateManager.class) {
                if (ApplicationDelegateManager.instance == null) {
                    ApplicationDelegateManager.instance = new ApplicationDelegateManager(this, appConfig);
                }
            }
        }
        // Whether it was created just now or earlier, the field now points at the one shared
        // manager.
        this.delegateManager = ApplicationDelegateManager.instance;
        // Calling getClass() on the field throws NullPointerException if the singleton is null, so
        // startup fails here rather than later in onCreate.
        this.delegateManager.getClass();
        // Each registerTag call maps a class to a tag string for Logger2; making all of them in
        // attachBaseContext means they are in place before any of the startup code in onCreate
        // runs. A few classes, such as MireRiaUtil, BackupStorage, TrafficMonitor and
        // AddGamePresenter, are passed twice with different strings, and the calls run in the
        // order written.
        Logger2.registerTag(WorkerConfig.class, "3307060A342404061C070826131F041C");
        Logger2.registerTag(FileUtils.class, "210603010A131F0B1C");
        Logger2.registerTag(CurrencyUtils.class, "341B1D0D31002313060317");
        Logger2.registerTag(StringFormatter.class, "37060103");
        Logger2.registerTag(ErrorReporter.class, "33071D013E0326080003303E141D142A17013C1202081D");
        Logger2.registerTag(MiuiPermissionUtil.class, "2A061A0D0F02040A061C17360818321B0608");
        Logger2.registerTag(PermissionManager.class, "3106190B0F02040A061C17360818321B0608");
        Logger2.registerTag(RuntimePermissionRequestActivity.class, "351A0110360A13370A1D093614050E0001363A1603021C1B253C131F11061B1D");
        Logger2.registerTag(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        Logger2.registerTag(BreakInAlertHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        Logger2.registerTag(AdsManager.class, "260B1C");
        Logger2.registerTag(AppLovinAdsProvider.class, "2A0E17253B2A1303060E10360818");
        Logger2.registerTag(MaxAppOpenAdProvider.class, "260B020B3D26122A0A0B0D3E131F0801");
        Logger2.registerTag(AdRevenueLogger.class, "330E0607370E43230A030138060202");
        Logger2.registerTag(AdjustRevenueTracker.class, "330E0607370E42230A030138060202");
        Logger2.registerTag(AdImpressionReporter.class, "263D2021290218132B0A083A0017130A");
        Logger2.registerTag(TaichiRevenueReporter.class, "330E0607370E45230A030138060202");
        Logger2.registerTag(AdReporterRegistry.class, "2E233D200D0206081D1B012D");
        Logger2.registerTag(ScreenLockChecker.class, "290A18171C0818131D0008330204");
        Logger2.registerTag(StateMonitor.class, "290A18171C08180106082C301402");
        Logger2.registerTag(AppUsageController.class, "261F1F203606041E2C000A2B15190B030A16");
        Logger2.registerTag(BatteryTemperatureReader.class, "241F1A27300902150003083A15");
        Logger2.registerTag(ReminderManager.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        Logger2.registerTag(NewsReminder.class, "290A18171108020E0906073E131F08013D01320E1803261B0132");
        Logger2.registerTag(MireRiaReminder.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");
        Logger2.registerTag(ScanElviFenPresenter.class, "340C0E0A1D0E11210603012C3704021C0A0A2B0204");
        Logger2.registerTag(BigFileScanner.class, "350A020B2902340E08290D330205261C160A3C33171404");
        Logger2.registerTag(ScanElviFenAsyncTask.class, "210601001D0E11210603012C26051E010C303E141D");
        Logger2.registerTag(ScanElviFenPresenter.class, "25060822360B13142C000A2B15190B030A16");
        Logger2.registerTag(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.registerTag(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        Logger2.registerTag(JunkCleanDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        Logger2.registerTag(MireRiaUtil.class, "2D1A010F2C2612061F1B012D");
        Logger2.registerTag(MireRiaUtil.class, "2D1A010F1C0B1306013A10360B");
        Logger2.registerTag(CleanPackageToNameDBJobIntentService.class, "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        Logger2.registerTag(ImageGroupModel.class, "2D1A010F190E18030A1D");
        Logger2.registerTag(ScanItem.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        Logger2.registerTag(RecycleBinDirs.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        Logger2.registerTag(ApkJunkScanner.class, "261F042E2A091D340C0E0A310204");
        Logger2.registerTag(JunkScanManager.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        Logger2.registerTag(CacheJunkScanner.class, "240E0C0C3A2D0309043C073E0918021D");
        Logger2.registerTag(DcimThumbnailScanner.class, "200E03083A150F33071A093D09170E032511310C25040E010A3A15");
        Logger2.registerTag(MediaJunkScanner.class, "260B2511310C25040E010A3A15");
        Logger2.registerTag(JunkCleaner.class, "340C0E0A1E1706290E02010B06050C");
        Logger2.registerTag(CleanJunkTask.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        Logger2.registerTag(CleanJunkPresenter.class, "24030A0531331714042E17260915330E1C0F");
        Logger2.registerTag(ItemList.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        Logger2.registerTag(TaskStats.class, "2D1A010F1C0B1306010A16");
        Logger2.registerTag(PackageItem.class, "2D1A010F190E18032D16343E1302021D01303E141D");
        Logger2.registerTag(JpDatabase.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        Logger2.registerTag(JunkItem.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");
        Logger2.registerTag(BatteryInfoManager.class, "250E1B103A150F2A00010D2B0804240001102D081A0B0A1D");
        Logger2.registerTag(LockedApp.class, "2B000C0F3A0337171F1C203E08");
        Logger2.registerTag(ChooseLockPinActivity.class, "2407000B2C023A080C0434360937041B061236130F");
        Logger2.registerTag(ChooseLockPatternActivity.class, "2407000B2C023A080C04343E1302021D01253C131F11061B1D");
        Logger2.registerTag(BaseLockActivity.class, "2400010236151B2B000C0F1E04020E19061026");
        Logger2.registerTag(BaseAppLockActivity.class, "261F1F2830041D340A0C112D0234061C0A253C131F11061B1D");
        Logger2.registerTag(LockingView.class, "2B000C0F36091131060A13");
        Logger2.registerTag(PatternLockViewFixed.class, "370E1B103A15182B000C0F090E131029061C3A03");
        Logger2.registerTag(AppLockAppListFragment.class, "261F1F2830041D261F1F28361402211D0E0332021813");
        Logger2.registerTag(DisguiseLockPresenter.class, "23061C032A0E0502230007343704021C0A0A2B0204");
        Logger2.registerTag(LockSettingsHelper.class, "251D0A05342E1826030A162B22120E1B230D2C1337030E1F103A15");
        Logger2.registerTag(AppLockMainHelper.class, "261F1F2830041D2E1B0A092C2612061F1B012D");
        Logger2.registerTag(AppLockListHelper.class, "261F1F2830041D261F1F2D2B021B142E0B052F131315");
        Logger2.registerTag(ConfigChangeController.class, "240001023600350F0E01033A2419091B1D0B330B1315");
        Logger2.registerTag(LockEngine.class, "261F1F2830041D2201080D3102");
        Logger2.registerTag(ForegroundAppMonitor.class, "261F1F2930091F13001D2F3A15180203");
        Logger2.registerTag(LockStateController.class, "261F1F2830041D3707000A3A24170B033D013C021F110A1D");
        Logger2.registerTag(AppLockMonitorService.class, "261F1F2830041D2A00010D2B0804340A1D12360413");
        Logger2.registerTag(CleanLockedAppDBJobIntentService.class, "24030A05312B1904040A001E1706232D250B3D2E18130A01100C020411060C01");
        Logger2.registerTag(LockedAppDao.class, "2B000C0F3A0337171F");
        Logger2.registerTag(AppInfoDao.class, "261F1F");
        Logger2.registerTag(AppLockManager.class, "261F1F2830041D2A0E0105380204");
        Logger2.registerTag(PinHelper.class, "370E1C17280804033A1B0D3314");
        Logger2.registerTag(AppLockManager2.class, "251D0A05342E1826030A162B143508011B16300B1A021D");
        Logger2.registerTag(LockingScreenManager.class, "210300052B301F090B00131308150C0601030C0404020A01");
        Logger2.registerTag(FingerprintActivity.class, "210601033A1506150601101E04020E19061026");
        Logger2.registerTag(AppLockingActivity.class, "261F1F2830041D0E0108253C131F11061B1D");
        Logger2.registerTag(LockingScreenHelper.class, "260C1B0D290E021E230007340E18003C0C163A0218");
        Logger2.registerTag(LockingScreenPresenter.class, "2B0E1A0A3C0F3A080C040D31003508011B16300B1A021D");
        Logger2.registerTag(LockScreenHelper.class, "341A08033A14023300230B3C0C3508011B16300B1A021D");
        Logger2.registerTag(AppLockController.class, "261F1F2830041D240001102D081A0B0A1D");
        Logger2.registerTag(LockThemeLoader.class, "370700103033170C0A1D273E0A13150E5D");
        Logger2.registerTag(LockThemeStore.class, "370700103033170C0A1D273E0A13150E5E");
        Logger2.registerTag(LockThemeHelper.class, "37070010302F130B1F");
        Logger2.registerTag(AppListFragment.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        Logger2.registerTag(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        Logger2.registerTag(BackupStorage.class, "261F04263E041D121F2C0B311304080303012D");
        Logger2.registerTag(BackupStorage.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
        Logger2.registerTag(AppManagerPresenter.class, "261F1F17160910082C000A2B15190B030A16");
        Logger2.registerTag(FileRecycleBinController.class, "210603010D02151E0C03011D0E18230E00");
        Logger2.registerTag(WhatsAppCleanerDeveloperActivity.class, "30070E102C2606172C03013E0913152B0A123A0B19170A1D253C131F11061B1D");
        Logger2.registerTag(WhatsAppCleanerJunkMessageActivity.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A26151306190D2B1E");
        Logger2.registerTag(CleanFileRecycleBinJobIntentService.class, "24030A0531351304160C083A251F092906083A2D19052601103A0902340A1D12360413");
        Logger2.registerTag(FileRecycleBinPresenter.class, "210603010D02151E0C03011D0E18371D0A173A0902021D");
        Logger2.registerTag(WhatsAppCleanerJunkMessagePresenter.class, "30070E102C2606172C03013E091315251A0A342A13141C0E033A3704021C0A0A2B0204");
        Logger2.registerTag(WhatsAppFileScanner.class, "30070E102C2606172602053802200E0B0A0B1E0317171B0A16");
        Logger2.registerTag(WhatsAppFileGroup.class, "30070E102C260617220A172C0611022E0B052F131315");
        Logger2.registerTag(RecycleBinManager.class, "210603010D02151E0C03011D0E18240001102D081A0B0A1D");
        Logger2.registerTag(CleanRecycleBinTask.class, "24030A0531211F0B0A2E17260915330E1C0F");
        Logger2.registerTag(WhatsAppCleanerController.class, "30070E102C2606172C03013E0913152C000A2B15190B030A16");
        Logger2.registerTag(MoreFragment.class, "330000083D06042A0E0105380204");
        Logger2.registerTag(ClickHandler.class, "330000083D0604240001102D081A0B0A1D");
        Logger2.registerTag(AntivirusIgnoreListMainPresenter.class, "26011B0D290E04121C2603310804022306172B2A170E013F163A1413091B0A16");
        Logger2.registerTag(AntivirusMainPresenter.class, "26011B0D290E04121C2205360926150A1C0131131315");
        Logger2.registerTag(AntivirusAppsPresenter.class, "26011B0D290E04121C3C0D31001A022E1F140F1513140A01103A15");
        Logger2.registerTag(AntivirusEngine.class, "33071D013E1305350A1C1133133F130A02253B0606130A1D");
        Logger2.registerTag(InstallScanListener.class, "26011B0D290E04121C3F053C0C17000A2A123A09022B061C103A091315");
        Logger2.registerTag(AntivirusPresenterHolder.class, "26011B0D290E04121C3C073E0937171F2E17260915330E1C0F");
        Logger2.registerTag(VirusScanner.class, "33071D013E1325040E010A3A15");
        Logger2.registerTag(IgnoredAppsManager.class, "26011B0D290E04121C2C0B311304080303012D");
        Logger2.registerTag(AdsDelegate.class, "260B1C252F173202030A033E1313");
        Logger2.registerTag(PackageNameDao.class, "370E0C0F3E001333002105320222060D03011B0619");
        Logger2.registerTag(BaseInterstitialActivity.class, "370A1D0230151B24030A053126151306190D2B1E");
        Logger2.registerTag(BaseStoragePermissionActivity.class, "250E1C010C0417092E0C1036111F1316");
        Logger2.registerTag(UiUtils.class, "32263A10360B05");
        Logger2.registerTag(WhitelistHolder.class, "290A1B1330151D2F0A03143A15");
        Logger2.registerTag(TrafficMonitor.class, "290A1B1330151D240001102D081A0B0A1D");
        Logger2.registerTag(ShortcutUtil.class, "340700162B0403133A1B0D33");
        Logger2.registerTag(AppUtils.class, "261F1F312B0E1A14");
        Logger2.registerTag(SystemProperties.class, "250E1B103A150F321B06082C");
        Logger2.registerTag(PackageUtils.class, "25061B093E17220800030F3613");
        Logger2.registerTag(AdjustEventConfig.class, "260B05112C133E02031F012D");
        Logger2.registerTag(AdConfig.class, "3307060A342620240001102D081A0B0A1D");
        Logger2.registerTag(AdsConfig.class, "3307060A342620261F06");
        Logger2.registerTag(AppScanner.class, "3323390D2D1205340C0E0A310204");
        Logger2.registerTag(RemoteVirusScanner.class, "31061D112C341506012C0B311304080303012D");
        Logger2.registerTag(RemoteConfigController.class, "350E0227300902150003083A15");
        Logger2.registerTag(ObsoleteApkScanner.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        Logger2.registerTag(RecycleBinDirs.class, "370E1B0C17021A170A1D");
        Logger2.registerTag(Base64XorDecoder.class, "290E1B0D29023A0E0D270133171315");
        Logger2.registerTag(FeatureRouter.class, "210A0E102A1513143D00112B0204");
        Logger2.registerTag(TaskResultAdsCardView.class, "260B1C273E151231060A13");
        Logger2.registerTag(TaskResultView.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");
        Logger2.registerTag(NativeAdFragment.class, "330E1C0F0D020512031B222D06110A0A0110");
        Logger2.registerTag(RecycleBinRepository.class, "340C1D013A09050F001B363A040F04030A263609320600");
        Logger2.registerTag(CleanedPathAdapter.class, "22292C263E141330061B0C0F151901060301160337041B061236130F");
        Logger2.registerTag(EmptyFolderMainPresenter.class, "22021F102621190B0B0A1612061F093F1D012C0218130A1D");
        Logger2.registerTag(FolderScanner.class, "22021F102621190B0B0A160C041709010A16");
        Logger2.registerTag(FindEmptyFoldersTask.class, "210601001A0A061316290B330313152E1C1D310422061C04");
        Logger2.registerTag(CameraBase.class, "21030E17370B1F00071B");
        Logger2.registerTag(FlashlightController.class, "21030E17370B1F00071B2D321722061D08012B2A");
        Logger2.registerTag(SpeedTester.class, "290A1B1330151D341F0A013B3313141B2C0B311304080303012D");
        Logger2.registerTag(ClipboardManagerPresenter.class, "240306143D0817150B2205310611021D3F163A1413091B0A16");
        Logger2.registerTag(ClipboardController.class, "240306143D0817150B2205310611021D2C0B311304080303012D");
        Logger2.registerTag(NetworkTrafficMainPresenter.class, "290A1B1330151D331D0E02390E152A0E060A0F1513140A01103A15");
        Logger2.registerTag(NetworkTrafficAppAdapter.class, "290A1B1330151D331D0E02390E15260B0E142B0204");
        Logger2.registerTag(NetworkScanTask.class, "261F1F302D061001060C372A0A1B061D16");
        Logger2.registerTag(TrafficMonitor.class, "290A1B1330151D331D0E02390E152A0E0105380204");
        Logger2.registerTag(NetworkPresenter.class, "290A1B1330151D331D0E02390E15240001102D081A0B0A1D");
        Logger2.registerTag(BrowserBottomBar.class, "251D00132C020425001B10300A34061D");
        Logger2.registerTag(WebBrowserPresenter.class, "300A0D262D0801140A1D342D020502011B012D");
        Logger2.registerTag(WebBrowserBookmarkPresenter.class, "300A0D262D0801140A1D2630081D0A0E1D0F0F1513140A01103A15");
        Logger2.registerTag(ClearWebBrowserHistoriesService.class, "24030A052D3013052D1D0B281413152706172B08040E0A1C373A15000E0C0A");
        Logger2.registerTag(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        Logger2.registerTag(AppNotificationListenerService.class, "261F1F2A30131F01060C052B0E19092306172B0218021D3C012D111F040A");
        Logger2.registerTag(RemoveGameActivity.class, "350A020B29023106020A253C131F11061B1D");
        Logger2.registerTag(AddGameActivity.class, "260B0B233E0A13260C1B0D290E021E");
        Logger2.registerTag(RemoveGamePresenter.class, "350A020B29023106020A342D020502011B012D");
        Logger2.registerTag(AddGamePresenter.class, "260B0B233E0A13371D0A173A0902021D");
        Logger2.registerTag(SelmeMexMainPresenter.class, "200E02011D0819141B2205360926150A1C0131131315");
        Logger2.registerTag(AddGamePresenter.class, "350A020B29023106020A363A040F04030A16090E1310261B01323319120C072C3A0B06021D");
        Logger2.registerTag(GameAppManager.class, "200E02011E14050E1C1B0531133508011B16300B1A021D");
        Logger2.registerTag(GameAppInstallListener.class, "200E02011E14050E1C1B05311326060C0405380233110A0110130E05130A01012D");
        Logger2.registerTag(PhotoRecycleBinDao.class, "3707001030351304160C083A251F092B0E0B");
        Logger2.registerTag(SimilarPhotoImageViewActivity.class, "3406020D33060437070010302E1B06080A32360201260C1B0D290E021E");
        Logger2.registerTag(SimilarPhotoMainPresenter.class, "3406020D33060437070010302A170E013F163A1413091B0A16");
        Logger2.registerTag(PhotoRecycleBinPresenter.class, "3707001030351304160C083A251F093F1D012C0218130A1D");
        Logger2.registerTag(CleanPhotoRecycleBinJobIntentService.class, "24030A0531371E081B00363A040F04030A2636093C080D260A2B0218133C0A16290E1502");
        Logger2.registerTag(SimilarPhotoController.class, "3707001030351304160C083A251F092C000A2B15190B030A16");
        Logger2.registerTag(SimilarPhotoFinder.class, "3406020D330604370700103014300E010B012D");
        Logger2.registerTag(JunkNotificationStore.class, "2D1A010F1108020E0906073E131F0801260A3908320600");
        Logger2.registerTag(TelsaRaGuideActivity.class, "29001B0D390E15061B060B31241A020E01232A0E12022E0C1036111F1316");
        Logger2.registerTag(TelsaRaSettingActivity.class, "29001B0D390E15061B060B31241A020E01373A13020E0108253C131F11061B1D");
        Logger2.registerTag(NotificationCleanMainPresenter.class, "29001B0D390E15061B060B31241A020E01293E0E18371D0A173A0902021D");
        Logger2.registerTag(NotificationCleanSettingPresenter.class, "29001B0D390E15061B060B31241A020E01373A13020E0108342D020502011B012D");
        Logger2.registerTag(MessageNotificationObserver.class, "350A0C1D3C0B1315390601282E0202023B0B2A041E2F0A03143A15");
        Logger2.registerTag(SyncNCConfigJobIntentService.class, "341601071124350801090D382D19052601103A0902340A1D12360413");
        Logger2.registerTag(TelsaRaController.class, "29001B0D390E15061B060B31241A020E012836140202010A16");
        Logger2.registerTag(NotificationSummaryUtils.class, "2B000E0012061806080A16");
        Logger2.registerTag(Logging.class, "29001B0D390E15061B060B312615040A1C1717021A170A1D");
        Logger2.registerTag(JunkNotificationStore.class, "29001B0D390E15061B060B312F130B1F0A16");
        Logger2.registerTag(TelsaRaManager.class, "29001B0D390E15061B060B31241A020E0127300902150003083A15");
        Logger2.registerTag(JalriViaGalleryFragment.class, "370700103024190A1F1D012C1431060303012D1E30150E08093A0902");
        Logger2.registerTag(JalriViaPreviewFragment.class, "370700103024190A1F1D012C1426150A190D3A1030150E08093A0902");
        Logger2.registerTag(DuplicateFilesMainPresenter.class, "231A1F08360417130A290D3302052A0E060A0F1513140A01103A15");
        Logger2.registerTag(FileGroupFinder.class, "231A1F08360417130A290D330205340C0E0A310204");
        Logger2.registerTag(DeleteDuplicateFilesTask.class, "24030A05312303170306073E1313210603012C26051E010C303E141D");
        Logger2.registerTag(PermissionScanner.class, "370A1D093614050E0001293E0917000A1D27300902150003083A15");
        // MultiDex.install is called again with the same application once all tag mappings are in
        // place.
        MultiDex.install(this);
    }

    /**
     * Runs the rest of startup in a set order: the EventBus and analytics use the manager's config
     * and application, the process name must be known before delegates run, and the battery and
     * storage monitors start last.
     */
    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lphone/master/MainApplication;->onCreate()V");
        // DexBridge.appClassOnCreateBefore receives this application before super.onCreate, so it
        // runs ahead of ThinkApplication's own onCreate work.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Local copy of the manager set in attachBaseContext; getClass() on it throws
        // NullPointerException at once if attachBaseContext did not set it.
        ApplicationDelegateManager applicationDelegateManager = this.delegateManager;
        applicationDelegateManager.getClass();
        // When the flag is on, the current thread's policy, which in onCreate is the main
        // thread's, gains detection of disk reads, disk writes and network access, with violations
        // only logged instead of crashing. The builder starts from the existing policy, so
        // detections that were already on stay on.
        if (AppUtils.isFeatureEnabled()) {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        }
        // SafeInitializer gets the manager's application field, which is the application passed to
        // the manager in attachBaseContext.
        SafeInitializer.initialize(applicationDelegateManager.application);
        // Crashlytics collection is switched on only when the flag is off, so with a steady flag
        // value exactly one of StrictMode logging and crash collection is set up.
        if (!AppUtils.isFeatureEnabled()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
        // WorkerConfig keeps only the first callback: if one is already set, the new object is
        // dropped and an error is logged, so a repeated call leaves the first callback in place.
        WorkerConfig workerConfig = WorkerConfig.getInstance();
        g_2 workerCallback = new g_2(21);
        if (workerConfig.callback == null) {
            workerConfig.callback = workerCallback;
        } else {
            WorkerConfig.logger.error("Avoid to call init() method multi times", null);
        }
        try {
            // Builds the default EventBus with messages about unsubscribed events turned off and
            // with AppEventBusIndex always added as a subscriber index.
            EventBusBuilder eventBusBuilder = EventBus.builder();
            eventBusBuilder.logNoSubscriberMessages(false);
            AppEventBusIndex appEventBusIndex = new AppEventBusIndex();
            eventBusBuilder.addIndex(appEventBusIndex);
            // The config's index is optional; when it is null, only AppEventBusIndex is used for
            // subscriber lookup.
            org.greenrobot.eventbus.meta.SubscriberInfoIndex eventBusIndex = applicationDelegateManager.config.eventBusIndex;
            if (eventBusIndex != null) {
                eventBusBuilder.addIndex(eventBusIndex);
            }
            // The default bus instance may be set only once. The check and the assignment both
            // happen under the class lock, so two threads cannot both create it.
            // installDefaultEventBus throws EventBusException when an instance already exists. It
            // is caught below and only logged, so startup goes on with the existing instance.
            eventBusBuilder.installDefaultEventBus();
        } catch (EventBusException e2) {
            Log.e("ApplicationDelegateManager", "Fail to initWhiteList EventBus", e2);
        }
        if (AppUtils.isFeatureEnabled()) {
            Logger2.debugEnabled = true;
        }
        // Sets Logger2's static configuration step by step: tag "Ora", logging off then on, debug
        // off and level 0. Because logEnabled ends up true, the block below configures XLog.
        Logger2.appTag = "Ora";
        Logger2.logEnabled = false;
        Logger2.debugEnabled = false;
        Logger2.level = 0;
        Logger2.logEnabled = true;
        if (Logger2.logEnabled) {
            Logger2.sharedConfig.getClass();
            // XLog gets the level LogLevelUtils.toLevel returns for 0, the tag "Ora", and a
            // printer array holding a single AppLogPrinter, so every XLog entry goes to that
            // printer.
            com.elvishew.xlog.LogConfiguration.Builder logConfigBuilder = new com.elvishew.xlog.LogConfiguration.Builder();
            logConfigBuilder.logLevel(LogLevelUtils.toLevel(0));
            logConfigBuilder.tag("Ora");
            com.elvishew.xlog.LogConfiguration logConfig = logConfigBuilder.build();
            com.elvishew.xlog.printer.Printer[] printers = {new AppLogPrinter()};
            // If logging was already configured, init warns before the config and printer set
            // below replace it.
            com.elvishew.xlog.XLog.init(logConfig, printers);
        }
        // Replaces the level 0 set above: a debuggable application, as judged by
        // IoUtils.isDebuggable, gets level 1, any other gets level 4.
        Logger2.setLogLevel(IoUtils.isDebuggable(applicationDelegateManager.application) ? 1 : 4);
        // The manager's static logger is created only now, after Logger2's level and switches have
        // been set.
        ApplicationDelegateManager.logger = new Logger2("ApplicationDelegateManager");
        Application application = (Application) applicationDelegateManager.application;
        // AppTrackHandler takes the manager's application field cast to Application; the cast
        // throws ClassCastException if that field holds a Context that is not an Application.
        AppTrackHandler appTrackHandler = new AppTrackHandler(application);
        Logger2 logger2 = AdjustEventConfig.logger;
        DefaultTrackHandler defaultTrackHandler = new DefaultTrackHandler();
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        // Collects the two track handlers to register; if the list were empty, the check below
        // would only log an error and carry on.
        ArrayList arrayList = new ArrayList();
        arrayList.add(appTrackHandler);
        arrayList.add(defaultTrackHandler);
        if (arrayList.size() == 0) {
            AnalyticsManager.logger.error("Please add at least one TrackHandler", null);
        }
        // A null application stops startup with IllegalArgumentException before any handler is
        // initialised, since each handler's init receives analyticsManager.context.
        if (application == null) {
            throw new IllegalArgumentException("Please set Application");
        }
        analyticsManager.context = application;
        // For each handler, three lists are updated on their own: initializedHandlers gets it
        // after init(context) has run, and handlers and eventHandlers get it when not already
        // present. The contains checks mean repeating this loop with the same handler objects
        // neither runs init twice nor adds duplicates. The lists are CopyOnWriteArrayList, so a
        // reader iterating on another thread sees a snapshot and does not fail while entries are
        // added.
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            AnalyticsListener2 analyticsListener2 = (AnalyticsListener2) it2.next();
            CopyOnWriteArrayList copyOnWriteArrayList = analyticsManager.initializedHandlers;
            if (!copyOnWriteArrayList.contains(analyticsListener2)) {
                analyticsListener2.init(analyticsManager.context);
                copyOnWriteArrayList.add(analyticsListener2);
            }
            CopyOnWriteArrayList copyOnWriteArrayList2 = analyticsManager.handlers;
            if (!copyOnWriteArrayList2.contains(analyticsListener2)) {
                copyOnWriteArrayList2.add(analyticsListener2);
            }
            CopyOnWriteArrayList copyOnWriteArrayList3 = analyticsManager.eventHandlers;
            if (!copyOnWriteArrayList3.contains(analyticsListener2)) {
                copyOnWriteArrayList3.add(analyticsListener2);
            }
        }
        // initialized is set only after every handler is in all three lists.
        analyticsManager.initialized = true;
        // Reads "has_send_first_open_event" from the private "th_easytracker" preferences; on each
        // start where it is still false, a task is posted on analyticsManager.handler to run 2000
        // ms later.
        if (!analyticsManager.context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE).getBoolean("has_send_first_open_event", false)) {
            analyticsManager.handler.postDelayed(new androidx.activity.d_2(analyticsManager, 16), 2000L);
        }
        // The process name decides below whether the delegates run; it is cached in
        // ProcessUtils.processName, so a later lookup in the same process that finds it set skips
        // the reads.
        Context context2 = applicationDelegateManager.application;
        String packageName = context2.getPackageName();
        Logger2 processLogger = ProcessUtils.logger;
        String processName = ProcessUtils.processName;
        if (processName == null) {
            // Read the process name from /proc first, then fall back to the running process list
            BufferedReader bufferedReader = null;
            try {
                // /proc/<pid>/cmdline holds the command line as NUL-separated strings; reading one
                // char at a time until read returns 0 or -1 stops at the first NUL or end of file.
                // For example, a file holding "com.example:remote\0" gives "com.example:remote".
                // ISO_8859_1 maps each byte to one char, so no byte can fail to decode.
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid() + "/cmdline"), StandardCharsets.ISO_8859_1));
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read();
                    if (read <= 0) {
                        break;
                    }
                    sb2.append((char) read);
                }
                processName = sb2.toString();
            } catch (IOException e3) {
                // On a read failure the error is logged and processName stays null, which the
                // empty check below handles like an empty name.
                processLogger.error(null, e3);
            } finally {
                IoUtils.closeQuietly(bufferedReader);
            }
            // TextUtils.isEmpty is true for both null and "", so either failed outcome of the
            // /proc read leads to the fallback.
            if (TextUtils.isEmpty(processName)) {
                processLogger.warn("Fail to get process name by /proc/{pid}/cmdline, fallback to list all process mode!", null);
                // The fallback scans the running processes for the entry whose pid equals this
                // process's pid and stops at the first match; if the service, the list or a match
                // is missing, processName keeps its null or empty value.
                int myPid = Process.myPid();
                ActivityManager activityManager = (ActivityManager) context2.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> it3 = runningAppProcesses.iterator();
                        while (it3.hasNext()) {
                            ActivityManager.RunningAppProcessInfo next = it3.next();
                            if (next.pid == myPid) {
                                processName = next.processName;
                                break;
                            }
                        }
                    }
                }
            }
            // A null result leaves the cache unset, so the next lookup reads again, while an empty
            // string is cached as is and stops later reads.
            ProcessUtils.processName = processName;
        }
        // Application delegates only run in the main process
        if (packageName.equals(processName)) {
            // initDelegates fills the delegates list, then each delegate's onCreate runs in list
            // order. With a null or unmatched process name, equals returns false and none of them
            // run.
            applicationDelegateManager.initDelegates();
            Iterator it4 = applicationDelegateManager.delegates.iterator();
            while (it4.hasNext()) {
                ((ApplicationDelegate) it4.next()).onCreate();
            }
        }
        // Creates the battery holder singleton with the same double-checked locking as the
        // delegate manager; it sits outside the process-name check, so it runs in every process of
        // the app.
        if (BatteryMonitorHolder.instance == null) {
            synchronized (BatteryMonitorHolder.class) {
                if (BatteryMonitorHolder.instance == null) {
                    BatteryMonitorHolder.instance = new BatteryMonitorHolder(this);
                }
            }
        }
        BatteryInfoManager batteryInfoManager = BatteryMonitorHolder.instance.monitor;
        // The receiver is an inner instance bound to batteryInfoManager. ACTION_BATTERY_CHANGED is
        // a sticky broadcast, so registerReceiver returns the last one at once and the battery
        // info is filled before the first sample runs; a null return only skips that first update.
        BatteryInfoManager.BatteryChangedReceiver batteryChangedReceiver = batteryInfoManager.new BatteryChangedReceiver();
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent batteryIntent = batteryInfoManager.context.registerReceiver(batteryChangedReceiver, intentFilter);
        if (batteryIntent != null) {
            batteryInfoManager.updateBatteryInfo(batteryIntent);
        }
        // An existing level timer is cancelled before a new one is stored, so running this again
        // does not leave two level tasks on the stored timer. The level task then starts at 0 ms
        // and repeats every 60000 ms.
        Timer sampleTimer = batteryInfoManager.sampleTimer;
        if (sampleTimer != null) {
            sampleTimer.cancel();
        }
        (batteryInfoManager.sampleTimer = new Timer()).scheduleAtFixedRate(new BatteryLevelSampleTask(batteryInfoManager), 0L, 60000L);
        // Charge and temperature samples each run on their own new Timer thread, first after 100
        // ms and then every 60000 ms, which is once a minute.
        new Timer().scheduleAtFixedRate(new BatteryChargeSampleTask(batteryInfoManager), 100L, 60000L);
        new Timer().scheduleAtFixedRate(new TemperatureSampleTask(batteryInfoManager), 100L, 60000L);
        // The realtime timer is cancelled and replaced the same way as the level timer; its task
        // starts after 100 ms and repeats every 1000 ms, sixty times as often as the other
        // samples.
        Timer realtimeTimer = batteryInfoManager.realtimeTimer;
        if (realtimeTimer != null) {
            realtimeTimer.cancel();
        }
        (batteryInfoManager.realtimeTimer = new Timer()).scheduleAtFixedRate(new RealtimeSampleTask(batteryInfoManager), 100L, 1000L);
        // Creates the StorageMonitor singleton with double-checked locking, holding this
        // application.
        if (StorageMonitor.instance == null) {
            synchronized (StorageMonitor.class) {
                if (StorageMonitor.instance == null) {
                    StorageMonitor.instance = new StorageMonitor(this);
                }
            }
        }
        StorageMonitor storageMonitor = StorageMonitor.instance;
        // The monitoring flag lets only the first call start the monitor thread and add the
        // listener, so a repeated call adds no second thread or listener.
        if (!storageMonitor.monitoring) {
            storageMonitor.monitoring = true;
            // elapsedRealtime counts from boot and is not changed by wall-clock adjustments; the
            // same value is kept as lastUpdateTime and passed to the MonitorThread as its start
            // time.
            storageMonitor.lastUpdateTime = SystemClock.elapsedRealtime();
            StorageMonitor.log.debug("startMonitorStorage");
            long startTime = storageMonitor.lastUpdateTime;
            storageMonitor.new MonitorThread(startTime).start();
            // Adds a MonitorListener built on storageMonitor to the listeners of the StateMonitor
            // instance for the monitor's appContext, inside the same once-only check as the thread
            // start.
            StateMonitor storageEventManager = StateMonitor.getInstance(storageMonitor.appContext);
            MonitorListener storageChangeListener = new MonitorListener(storageMonitor);
            storageEventManager.listeners.add(storageChangeListener);
        }
    }
}
