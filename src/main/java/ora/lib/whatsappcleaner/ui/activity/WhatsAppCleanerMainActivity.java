/*
 * Runs the WhatsApp cleaner home screen. It records in preferences that the user has entered, asks
 * for storage permission, and has the presenter load junk data once access is available. While
 * loading, a Lottie preparing animation plays. When a JunkSummary arrives, the total size is split
 * into number and unit and the category list adapter is filled. A main-thread handler delays
 * leaving the preparing view so the animation lasts at least four seconds, and its pending tasks
 * are dropped in onDestroy.
 */
package ora.lib.whatsappcleaner.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.common.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseStoragePermissionActivity;

import app.core.AdUnlockHelper;

import app.common.util.UiUtils;

import app.ui.clickactions.ActionTaskRunnable;
import app.ui.clickactions.ActivityActionClickListener;

import app.ui.task.UiTaskRunnable;

import com.velvotra.core.AdsManager;
import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import scan.ScanView;

import logging.Logger2;

import java.util.ArrayList;

import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import adapter.JunkGroupAdapter;

import contract.WhatsAppCleanerMainContract;
import contract.WhatsAppCleanerMainView;

import junk.JunkSummary;

import util.CurrencyUtils;

@RequiresPresenter(WhatsAppCleanerMainPresenter.class)
public class WhatsAppCleanerMainActivity extends BaseStoragePermissionActivity<WhatsAppCleanerMainContract> implements WhatsAppCleanerMainView, ScanView {
    public static final Logger2 LOG10 = new Logger2("WhatsAppCleanerMainActivity");


    /**
     * Main-looper handler created in onCreate. It runs the delayed tasks posted from
     * onJunkInfoLoaded.
     */
    public Handler handler8;

    /**
     * Minimum time, in milliseconds, that the preparing animation stays before the scan view
     * replaces it.
     */
    private static final int MIN_PREPARING_ANIMATION_MILLS = 4000;

    private static final int VIEW_STATE_SCAN = 2;
    private static final int VIEW_STATE_PREPARING = 1;
    /**
     * Last state applied by setViewState. It starts at 0, which matches neither named state, so
     * the first call with either of them takes effect.
     */
    public int currentState;
    public boolean isPreparing;
    public TextView sizeTextView;
    public TextView unitTextView;
    public View scanView;
    public View preparingView;
    public LottieAnimationView lottieAnimationView;
    public ThinkRecyclerView junkRecyclerView;
    public JunkGroupAdapter junkAdapter;

    public WhatsAppCleanerMainActivity() {
        // True until the first junk summary is handled, so onPrepareStart can show the preparing
        // view only before any data has arrived.
        isPreparing = true;
    }

    @Override
    public int getMessageResId() {
        return R.string.title_whatsapp_cleaner;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPrepareStart() {
        // Skips the preparing view once the activity is finishing or a summary has already been
        // handled.
        if (!isFinishing() && isPreparing) {
            setViewState(VIEW_STATE_PREPARING);
        }
    }

    @Override
    public void onJunkInfoLoaded(JunkSummary totalJunkInfo) {
        if (isPreparing) {
            // Keep the preparing animation on screen for a minimum time
            long delayTime = (MIN_PREPARING_ANIMATION_MILLS - (SystemClock.elapsedRealtime() - startTime));
            if (delayTime <= 0) {
                setViewState(VIEW_STATE_SCAN);
            } else {
                handler8.postDelayed(new UiTaskRunnable(this, 7), delayTime);
            }
            handler8.postDelayed(new ActionTaskRunnable(this, 3), delayTime);
            // Cleared so later summaries only refresh the numbers and the list, with no further
            // scheduling.
            isPreparing = false;
        }
        String totalSize = CurrencyUtils.formatSize(totalJunkInfo.totalSize);
        // The formatted size has to contain a space. For example "12.5 MB" puts "12.5" in
        // sizeTextView and "MB" in unitTextView.
        int lastIndexOfSize = totalSize.lastIndexOf(" ");
        sizeTextView.setText(totalSize.substring(0, lastIndexOfSize));
        unitTextView.setText(totalSize.substring(lastIndexOfSize + 1));
        // The adapter's item list is replaced directly, then a full notify redraws every row.
        junkAdapter.items = totalJunkInfo.junkItems;
        junkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionDenied() {
    }

    public void setViewState(int i) {
        // A repeat call with the current state returns early, so the animation is not reloaded or
        // restarted.
        if (currentState == i) {
            return;
        }
        currentState = i;
        if (i == VIEW_STATE_PREPARING) {
            preparingView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.GONE);
            lottieAnimationView.setImageAssetsFolder("lottie/whatsapp_cleaner/prepare/images");
            lottieAnimationView.setAnimation("lottie/whatsapp_cleaner/prepare/data.json");
            lottieAnimationView.playAnimation();
        } else if (i == VIEW_STATE_SCAN) {
            lottieAnimationView.cancelAnimation();
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            junkRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            junkRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Closing goes through the interstitial helper under the scene "I_WhatsAppCleaner". Both
        // callbacks end in finishActivity, so the screen closes whether or not an ad is shown.
        UiUtils.showInterstitialAd(this, "I_WhatsAppCleaner", new UiUtils.AdShowCallback() {
            @Override
            public void onAdShown(Activity activity, String s) {
                AdsManager.getInstance().showInterstitialAd(activity, s, null);
                finishActivity();
            }

            @Override
            public void onAdSkipped(Activity activity) {
                finishActivity();
            }
        });
    }

    @Nullable
    @Override
    public String getInterstitialAdScene() {
        return null;
    }

    @Override
    public void onAdReturned() {
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whatsapp_cleaner_main);
        ArrayList<TitleBar.ButtonItem> arrayList = new ArrayList<>();
        // Adds a single right-side title bar button with the recycle bin icon and label.
        arrayList.add(new TitleBar.ButtonItem(new TitleBar.IconData(R.drawable.ic_vector_recycling_bin),
                new TitleBar.TextData(R.string.recycle_bin), new y_2(this, 19)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        configure.titleBar.rightButtons = arrayList;
        configure.setBackListener(new ActivityActionClickListener(this, 7));
        configure.apply();
        preparingView = findViewById(R.id.rl_preparing);
        scanView = findViewById(R.id.v_scan);
        lottieAnimationView = findViewById(R.id.lottie_animation);
        // The bold number font from assets is applied only to the size figure, not to its unit.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "fonts/number_bold.ttf");
        TextView textView = findViewById(R.id.tv_total_size);
        sizeTextView = textView;
        textView.setTypeface(createFromAsset);
        unitTextView = findViewById(R.id.tv_size_unit);
        ThinkRecyclerView findViewById2 = findViewById(R.id.rv_junk);
        junkRecyclerView = findViewById2;
        // The adapter starts empty; onJunkInfoLoaded later supplies its items.
        JunkGroupAdapter junkAdapter = new JunkGroupAdapter(this);
        junkAdapter.listener = this.adapterListener;
        this.junkAdapter = junkAdapter;
        findViewById2.setAdapter(junkAdapter);
        junkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        junkRecyclerView.setHasFixedSize(true);
        handler8 = new Handler(Looper.getMainLooper());
        // Marks in the private "whatsapp_cleaner" preferences file that this screen has been
        // opened; apply writes the change in the background.
        SharedPreferences wa_cleaner_preferences = getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
        SharedPreferences.Editor wa_cleaner_editor = null;
        if (wa_cleaner_preferences != null) {
            wa_cleaner_editor = wa_cleaner_preferences.edit();
        }
        if (wa_cleaner_editor != null) {
            wa_cleaner_editor.putBoolean("has_entered_whatsapp_cleaner", true);
            wa_cleaner_editor.apply();
        }
        // The permission request comes last, after every view and the handler exist, because a
        // grant leads to loadData and then to the view callbacks.
        requestStoragePermission();
    }


    @Override
    public void onDestroy() {
        // Drops pending delayed view-state tasks so they cannot run after the activity is
        // destroyed.
        handler8.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On Android 11 (API R) and later, loading waits until AdUnlockHelper.isPlacement15Ready
        // returns true. Below that, loading waits until the storage permissions are held. onStart
        // runs on every return to the screen, and onPermissionGranted also calls loadData, so the
        // data can be loaded more than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!AdUnlockHelper.isPlacement15Ready(this)) return;
        } else if (!permissionManager.hasPermissions(BaseStoragePermissionActivity.storagePermissions)) {
            return;
        }
        getPresenter().loadData();
    }

    @Override
    public void onPermissionGranted() {
        getPresenter().loadData();
    }

    /**
     * Listener with no overridden methods, passed to the adapter in onCreate.
     */
    public final JunkGroupAdapter.AdapterListener adapterListener = new JunkGroupAdapter.AdapterListener() {
    };

}
