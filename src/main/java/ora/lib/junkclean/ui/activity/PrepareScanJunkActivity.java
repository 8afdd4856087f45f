/*
 * Gate screen shown before a junk scan. onCreate may send the user straight to CleanJunkActivity
 * when both clean timestamps are recent; otherwise it asks for storage permission, and a grant
 * makes the presenter refresh. When showGroup gets a group, an interstitial is requested with a
 * ScanAdCallback. That callback or its AdShowListener either launches ScanJunkActivity and
 * finishes this screen at once, or sets adShown2 so that onResume does the launch after the ad.
 */
package ora.lib.junkclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseStoragePermissionActivity;
import app.callback2.PositionClickListener;
import app.common.util.UiUtils;
import config.RemoteConfig;
import jalrivia.view.GroupView;
import jalrivia.view.ListView2;
import core.ContextProvider;
import logging.Logger2;
import app.database.ImageGroupModel;
import mvp.RequiresPresenter;
import app.notification.AppPrefs;

import ora.lib.junkclean.ui.presenter.PrepareScanJunkPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(PrepareScanJunkPresenter.class)
public class PrepareScanJunkActivity extends BaseStoragePermissionActivity<ListView2> implements GroupView, ContextProvider {

    public static final Logger2 LOG5 = new Logger2("PrepareScanJunkActivity");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean adShown2 = false;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showGroup(ImageGroupModel group) {
        getIntent();

        // Each call builds a new ScanAdCallback holding this activity and the group, so the group
        // reaches ScanJunkActivity through the ad path.
        UiUtils.showInterstitialAd(this, "I_PreScanJunk", new ScanAdCallback(this, group));
    }

    @Override
    public final int getMessageResId() {
        return R.string.title_junk_clean;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_scan_junk);
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_junk_clean);
        titleBar.j = getResources().getColor(com.ironsource.sdk.mediation.R.color.white);
        titleBar.l = getResources().getColor(com.ironsource.sdk.mediation.R.color.black);
        titleBar.k = getResources().getColor(com.ironsource.sdk.mediation.R.color.black);
        titleBarConfigure.g(new PositionClickListener(this, 16));
        titleBarConfigure.a();

        // Skip the scan if both the last clean and the last cache clean happened within the interval.
        boolean skipScan = false;
        final long currentTimeMillis = System.currentTimeMillis();
        // The interval is read from remote config under ScanJunkInEntryInterval, with 5 * 60 *
        // 1000 = 300000 ms (five minutes) passed as the default.
        long scanInterval = RemoteConfig.getInstance().getLong(5 * 60 * 1000L, "ScanJunkInEntryInterval");
        long lastCleanTime = AppPrefs.getLastCleanTime(this);
        // Example with a 300000 ms interval: a clean 120000 ms ago and a cache clean 180000 ms ago
        // both pass, so the scan is skipped. A missing last_clean_cache_time reads as 0, so the
        // difference is the whole current epoch time and the scan runs.
        if (currentTimeMillis - lastCleanTime < scanInterval) {
            SharedPreferences prefs = getSharedPreferences("junk_clean", MODE_PRIVATE);
            long lastCleanCacheTime = prefs != null ? prefs.getLong("last_clean_cache_time", 0L) : 0L;
            if (currentTimeMillis - lastCleanCacheTime < scanInterval) {
                skipScan = true;
            }
        }

        // Go straight to the result page unless always_optimize is enabled
        if (skipScan) {
            // The flag reads false when absent, so by default a recent clean skips the scan;
            // return keeps requestStoragePermission from running on a finishing activity.
            SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
            boolean alwaysOptimizeEnabled = prefs != null && prefs.getBoolean("always_optimize_enabled", false);
            if (!alwaysOptimizeEnabled) {
                CleanJunkActivity.startWithoutClean(this);
                finish();
                return;
            }
        }

        requestStoragePermission();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onPermissionGranted() {
        getPresenter().refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume after AdShowListener sets adShown2 launches the scan with the
        // presenter's group model; isFinishing() prevents a second launch once this screen is
        // already finishing.
        if (adShown2 && !isFinishing()) {
            ScanJunkActivity.launch(this, getPresenter().getGroupModel());
            finish();
        }
    }

    @Override
    public final void onPermissionDenied() {
    }

    @Override
    public final void onAdReturned() {
    }

    @Override
    @Nullable
    public final String getInterstitialAdScene() {
        return null;
    }
}
