/*
 * Runs the Wi‑Fi security scan screen: onCreate binds the views and starts the presenter, which
 * then drives the screen through the callback methods. showMessage shows the scan panel, stamps
 * scanStartTime and starts the scan. The four per-check callbacks and showItems post their work on
 * mainHandler to land at shuffled delays measured from that stamp, so checks finish one by one in
 * random order. dismiss and clearItems show the no-Wi‑Fi panel instead and cancel pending work.
 * showEmpty shows the safe result and fills scanResult, which onAdReturned hands to the ad
 * fragment.
 */
package ora.lib.wifisecurity.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media3.common.w_2;
import androidx.recyclerview.widget.RecyclerView;

import nativead.NativeAdFragment;
import async.DispatchRunnable;
import async.MediaScanRunnable;
import app.base.ui.BaseInterstitialActivity;
import photoadapter.ClickAction;
import toolbar.ui.ToolbarCallbacks;
import toolbar.ui.ToolbarView;
import handler.ViewClickHandler;
import listener.WifiActionClickListener;
import listener.WifiEnableClickListener;
import wifirisk.RiskItem;
import mvp.RequiresPresenter;
import app.model2.NamePair;
import app.ui.clickactions.ActionTaskRunnable;
import wifiscan.WifiSecurityActionTask;
import app.toolkit.ClickHandler;
import utils.SystemProperties;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends BaseInterstitialActivity<ToolbarCallbacks>
        implements ToolbarView, NativeAdFragment.Callback {
    public static final int DEFAULT_INDEX = 0;
    private static final int INDEX_OF_CHECK_NET_ACCESS = 0;
    private static final int INDEX_OF_CHECK_WIFI_AUTH = 1;
    private static final int INDEX_OF_CHECK_SSL_STRIP = 2;
    private static final int INDEX_OF_CHECK_SSL_SPLIT = 3;
    public ViewFlipper flipper;
    public TextView wifiNameText;
    public ViewGroup mainContainer;
    public ViewGroup safeContainer;
    public ImageView okIcon;
    /**
     * Title and message passed to the ad fragment in onAdReturned; showEmpty fills it, and
     * onAdReturned falls back to a no-threats pair if it is still null.
     */
    public NamePair scanResult;
    public LottieAnimationView connectingAnimView;
    public TaskCompleteAnimView taskCompleteAnimView;
    public View riskResultView;
    public LottieAnimationView scanAnimView;
    public Button enableWifiButton;
    public TextView wifiNotAvailableTipText;
    public ImageView netAccessStateIcon;
    public ImageView wifiAuthStateIcon;
    public ImageView sslStripStateIcon;
    public ImageView sslSplitStateIcon;
    public View locationNotAvailableView;
    /**
     * Wall-clock time at which showMessage started the scan; the result callbacks subtract it from
     * the current time to learn how much of each delay has already passed.
     */
    public long scanStartTime = 0;
    /**
     * Every delayed result is posted here on the main thread, so a single
     * removeCallbacksAndMessages(null) cancels all pending results at once.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Randomized delays, one per check, so the results show up staggered.
    public final ArrayList<Long> delays = new ArrayList<>();

    /**
     * Sets a check's icon to scanning, safe or warning. Only the scanning state spins the icon
     * with the rotate animation; any other state clears it, so a finished check stops turning.
     */
    public static void updateStateIcon(@NonNull ImageView view, boolean scanning, boolean noRisk) {
        view.setImageResource(scanning ? R.drawable.ic_vector_security_scanning : noRisk ?
                R.drawable.ic_vector_security_safe : R.drawable.ic_vector_security_warn);
        if (scanning) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate));
        } else {
            view.clearAnimation();
        }
    }

    /**
     * Builds the four delays from disjoint ranges, 500–1499, 2500–3499, 4500–5499 and 6500–7499
     * ms, then shuffles them across the check slots. For example [1200, 3100, 5000, 6900] might
     * become [5000, 1200, 6900, 3100], so each run reveals the checks in a different order, yet
     * any two land at least 1001 ms apart.
     */
    public WifiSecurityMainActivity() {
        final Random random = new Random();
        delays.add((long) random.nextInt(1000) + 500);
        delays.add((long) random.nextInt(1000) + 2500);
        delays.add((long) random.nextInt(1000) + 4500);
        delays.add((long) random.nextInt(1000) + 6500);
        Collections.shuffle(delays);
    }

    @Override
    public final boolean shouldShowAd() {
        return true;
    }

    @Override
    @NonNull
    public final String getInterstitialAdScene() {
        return "I_TR_WifiSecurity";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_security_main);

        mainContainer = findViewById(R.id.main);

        flipper = findViewById(R.id.flipper);
        // Page changes in the flipper use the scan in and out animations.
        Animation viewIn = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in);
        flipper.setInAnimation(viewIn);
        Animation viewOut = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out);
        flipper.setOutAnimation(viewOut);
        wifiNameText = findViewById(R.id.tv_wifi_name);

        final TextView successMessage = findViewById(R.id.tv_success);
        successMessage.setText(R.string.text_no_threats_found);
        safeContainer = findViewById(R.id.v_app_is_safe);
        okIcon = findViewById(R.id.iv_ok);

        taskCompleteAnimView = findViewById(R.id.task_complete_anim_view);

        riskResultView = findViewById(R.id.cl_risk_result);

        scanAnimView = findViewById(R.id.lav_scan_anim);
        connectingAnimView = findViewById(R.id.lav_wifi_connecting);
        wifiNotAvailableTipText = findViewById(R.id.tv_wifi_not_available_tip);
        enableWifiButton = findViewById(R.id.btn_enable_wifi);

        netAccessStateIcon = findViewById(R.id.iv_net_access_state);
        wifiAuthStateIcon = findViewById(R.id.iv_wifi_auth_state);
        sslStripStateIcon = findViewById(R.id.iv_wifi_sslstrip_state);
        sslSplitStateIcon = findViewById(R.id.iv_wifi_sslsplit_state);

        locationNotAvailableView = findViewById(R.id.cl_location_not_available);
        findViewById(R.id.btn_enable_location).setOnClickListener(new WifiEnableClickListener(this, 0));
        findViewById(R.id.btn_still_use).setOnClickListener(new WifiActionClickListener(this, 0));
        findViewById(R.id.btn_change_wifi).setOnClickListener(new ViewClickHandler(this, 8));

        final TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        final TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_wifi_security);
        titleBar.j = 0;
        configure.g(new ClickAction(this, 9));
        configure.a();

        // Called last, after every view field above is bound, so any view callback the presenter
        // triggers finds them set.
        getPresenter().start();
    }

    @Override
    public final void onDestroy() {
        // Drops pending delayed results so none runs against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    @NonNull
    public final ArrayList getTitleBarItems() {
        final ArrayList<TitleBar.i_2> items = new ArrayList<>();
        items.add(new TitleBar.i_2(
                new TitleBar.b(),
                new TitleBar.e_2(R.string.title_white_list),
                new ClickHandler(this, 3)));
        return items;
    }

    @Override
    public final void dismiss() {
        mainHandler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);

        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();
        enableWifiButton.setText(R.string.text_enable_wifi);
        wifiNotAvailableTipText.setText(R.string.text_wifi_not_enable);
        enableWifiButton.setOnClickListener(new WifiEnableClickListener(this, 1));
    }

    @Override
    public final void showError() {
        updateStateIcon(netAccessStateIcon, true, false);
        updateStateIcon(wifiAuthStateIcon, true, false);
        updateStateIcon(sslStripStateIcon, true, false);
        updateStateIcon(sslSplitStateIcon, true, false);
        scanAnimView.playAnimation();
    }

    @Override
    public final void hideLoading() {
        locationNotAvailableView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void refresh() {
        locationNotAvailableView.setVisibility(View.GONE);
        getPresenter().checkWifi();
    }

    @Override
    public final void clearItems() {
        mainHandler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);

        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.GONE);
        connectingAnimView.setVisibility(View.VISIBLE);
        connectingAnimView.playAnimation();
        enableWifiButton.setText(getString(R.string.text_choose_wifi));
        wifiNotAvailableTipText.setText(R.string.text_wifi_not_connected);
        enableWifiButton.setOnClickListener(new WifiActionClickListener(this, 1));
    }

    @Override
    public final void showItem(RiskItem riskItem) {
        mainHandler.postDelayed(createWeakTask(new w_2(27, this, riskItem)), Math.max(0, delays.get(INDEX_OF_CHECK_SSL_SPLIT) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showItems(Vector riskItems) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sp != null) {
            editor = sp.edit();
        }
        if (editor != null) {
            editor.putLong("last_clean_threats_time", currentTimeMillis);
            editor.apply();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = null;
        if (sharedPreferences != null) {
            edit = sharedPreferences.edit();
        }
        if (edit != null) {
            edit.putBoolean("has_scanned_wifi_security", true);
            edit.apply();
        }
        // The final result waits 7500–8999 ms from scanStartTime, past the largest per-check delay
        // of 7499 ms, so it always follows every check slot. Example: a random 800 gives 8300 ms,
        // and with 3000 ms elapsed it is posted 5300 ms out.
        mainHandler.postDelayed(createWeakTask(new MediaScanRunnable(4, this, riskItems)), Math.max(0, new Random().nextInt(1500) + 7500 - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void updateItem(RiskItem riskItem) {
        mainHandler.postDelayed(createWeakTask(new DispatchRunnable(3, this, riskItem)), Math.max(0, delays.get(INDEX_OF_CHECK_NET_ACCESS) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void removeItem(RiskItem riskItem) {
        mainHandler.postDelayed(createWeakTask(new androidx.core.content.res.a_2(27, this, riskItem)), Math.max(0, delays.get(INDEX_OF_CHECK_SSL_STRIP) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void hideItem(RiskItem riskItem) {
        mainHandler.postDelayed(createWeakTask(new WifiSecurityActionTask(1, this, riskItem)), Math.max(0, delays.get(INDEX_OF_CHECK_WIFI_AUTH) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showEmpty() {
        SystemProperties.initStatusBar(getWindow());
        SystemProperties.setStatusBarColor(getWindow(), ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary));
        mainContainer.setBackgroundColor(ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary));

        safeContainer.setVisibility(View.VISIBLE);
        riskResultView.setVisibility(View.GONE);

        okIcon.setVisibility(View.VISIBLE);
        okIcon.animate().setDuration(500).scaleX(1f).scaleY(1f).start();

        // Stored for onAdReturned, so the ad shown after a safe result carries the
        // text_risky_wifi_switched message; the follow-up task runs one second later.
        scanResult = new NamePair(getString(R.string.title_wifi_security), getString(R.string.text_risky_wifi_switched));
        mainHandler.postDelayed(createWeakTask(new ActionTaskRunnable(this, 5)), 1000);
    }

    @Override
    public final void showMessage(String wifiName) {
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);
        connectingAnimView.setVisibility(View.GONE);
        connectingAnimView.cancelAnimation();
        wifiNameText.setText(wifiName);
        ((TextView) findViewById(R.id.tv_risk_wifi_name)).setText(wifiName);
        // Start scanning wifi.
        scanStartTime = System.currentTimeMillis();
        // scanStartTime must be set before this call, because every result callback measures
        // elapsed time from it. With its initial 0, the elapsed time would be the full epoch time
        // and every delay would clamp to 0.
        getPresenter().startScan();
    }

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            getPresenter().resumeCheck();
        } else {
            finish();
        }
    }

    @Override
    public final void onAdReturned() {
        if (scanResult == null) {
            scanResult = new NamePair(
                    getString(R.string.title_wifi_security),
                    getString(R.string.text_no_threats_found));
        }
        showAdFragment(12, R.id.main, scanResult, new com.google.ads.mediation.applovin.b("N_TR_WifiSecurity"), okIcon, 500);
    }

    /**
     * Row holder used by WifiRiskAdapter; messageText is looked up in the inflated
     * list_item_wifi_risk_item row, which exists once super has run.
     */
    public static final class RiskViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageText = itemView.findViewById(R.id.tv_risk_message);

        public RiskViewHolder(@NonNull ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.list_item_wifi_risk_item, parent, false));
        }
    }

    /**
     * Wraps r in a DispatchRunnable together with a weak reference to this activity; every delayed
     * result and follow-up task in this class is posted through it.
     */
    public final DispatchRunnable createWeakTask(Runnable r) {
        WeakReference weakActivity = new WeakReference(this);
        return new DispatchRunnable(2, weakActivity, r);
    }


}
