/*
 * Shows a preparing screen before a virus scan starts. If threats were cleaned recently, it jumps
 * straight to AntivirusMainActivity unless always-optimize is on. Otherwise it obtains storage
 * access: all-files access on Android 11 and later, runtime read/write permissions below that.
 * Once access is granted, it starts the scan animation and schedules a task 8 seconds later.
 * onResume moves on to AntivirusEngineReadyActivity once engineReadyPending is true, and onDestroy
 * cancels pending work and releases the permission helper.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.video.b;

import app.base.ui.BaseFinishActivity;
import app.core.AdUnlockHelper;
import app.indexing.DispatchRunnable;

import com.velvotra.core.AdsManager;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import animation.ScanStartRunnable;

import app.ads.ActivityStarter;

import ora.lib.common.ui.view.ScanAnimationView;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import breakin.BreakInAlertHelper;

import app.clicklistener.ActivityClickListener;

import config.RemoteConfig;

public class PrepareScanVirusActivity extends BaseFinishActivity<BasePresenter2> {

    public static final Logger2 LOG = new Logger2("PrepareScanVirusActivity");

    /**
     * Requested only on the path for Android versions below 11.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public ScanAnimationView scanView;
    public BreakInAlertHelper permissionHelper;
    /**
     * The delayed task is posted on this main-looper handler so onDestroy can cancel it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean engineReadyPending = false;

    /**
     * A result may arrive after the screen has started closing; the isFinishing check then skips
     * the animation. A refusal closes the screen.
     */
    public final void startScanning(boolean granted) {
        if (isFinishing()) {
            return;
        }
        if (granted) {
            scanView.post(new ScanStartRunnable(scanView));
            // Posted through handler rather than the view, so removeCallbacksAndMessages in
            // onDestroy removes it.
            handler.postDelayed(new DispatchRunnable(this, 16), 8000L);
        } else {
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the all-files-access request uses code 1433; other results are ignored.
        if (requestCode != 1433) {
            return;
        }
        // isExternalStorageManager exists only from API 30 (R), and code 1433 is only issued on
        // that path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        if (Environment.isExternalStorageManager()) {
            startScanning(true);
        } else {
            LOG.warn("Manager external storage permission not granted");
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepare_scan_virus);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_antivirus);
        titleBarConfigure.setBackListener(new ActivityClickListener(this, 7));
        titleBarConfigure.apply();

        scanView = findViewById(R.id.preparing_scan_view);
        scanView.bgImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_01);
        scanView.fgImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_02);
        ((TextView) findViewById(com.applovin.mediation.adapters.google.R.id.tv_title)).setText(com.ironsource.sdk.mediation.R.string.loading);

        // init permission helper
        permissionHelper = new BreakInAlertHelper(this, R.string.title_antivirus);
        permissionHelper.load();

        // Cleaned recently: open the antivirus main page directly unless always-optimize is enabled
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences antivirusPrefs = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the elapsed time equals the current epoch millis and the
        // interval check passes. Example: an interval of 3,600,000 ms with the last clean 20
        // minutes ago gives 1,200,000, which is below the interval, so the screen goes straight to
        // the main page. With the remote default of 0, that shortcut is never taken.
        long timeSinceLastClean = currentTimeMillis -
                (antivirusPrefs == null ? 0 : antivirusPrefs.getLong("last_clean_threats_time", 0));
        boolean isScanVirusIntervalExceed = timeSinceLastClean >= RemoteConfig.getInstance().
                getLong(0L, "ScanVirusInEntryInterval");
        if (!isScanVirusIntervalExceed) {
            SharedPreferences mainPrefs = this.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (mainPrefs == null || !mainPrefs.getBoolean("always_optimize_enabled", false)) {
                startActivity(new Intent(this, AntivirusMainActivity.class));
                finish();
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When this check passes, scanning starts without asking for access.
            if (AdUnlockHelper.isPlacement15Ready(this)) {
                startScanning(true);
            } else {
                try {
                    // The result comes back to onActivityResult under request code 1433.
                    ActivityStarter.startForResult(this, 1433, true);
                    AdsManager.getInstance().setBackToFrontAdEnabled();
                } catch (Exception e) {
                    LOG.error(null, e);
                    // If the starter throws, the system all-files-access settings page opens
                    // directly with the same request code, and guide dialog 3 is shown over it.
                    startActivityForResult(
                            new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), 1433);

                    CommonGuideDialogActivity.launchWithIndex(3, this);
                    AdsManager.getInstance().setBackToFrontAdEnabled();

                }
            }
        } else {
            // Both read and write permissions must be held; otherwise the answer goes to the b
            // callback.
            if (permissionHelper.hasPermissions(STORAGE_PERMISSIONS)) {
                startScanning(true);
            } else {
                permissionHelper.requestPermissions(
                        STORAGE_PERMISSIONS, new b(this, 15), false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The helper is created in onCreate before the early-return shortcut, so it is non-null
        // even when the screen closed at once.
        permissionHelper.release();
        permissionHelper = null;
        // Drops the pending 8-second task so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The isFinishing check keeps a resume during closing from launching the next screen a
        // second time.
        if (engineReadyPending && !isFinishing()) {
            startActivity(new Intent(this, AntivirusEngineReadyActivity.class));
            finish();
        }
    }
}
