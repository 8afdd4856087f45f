/*
 * Main notification-clean screen: it lists junk notification summaries, cleans them all with an
 * animation and then moves on to a result page with an interstitial ad. onCreate builds the title
 * bar, the list with its touch helper and the buttons, and sends users who have not seen the guide
 * to TelsaRaGuideActivity. onStart shows either the usage-permission prompt or the settings menu.
 * showJunkNotifications and prepareCleanAnimation fulfil the view contract for
 * NotificationCleanMainPresenter. The open-success flag travels from an intent extra through the
 * notification_clean preferences into the adapter.
 */
package ora.lib.notificationclean.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseInterstitialActivity;
import app.clicklistener.ActivityClickListener;
import clicklistener.GrantUsageClickListener;
import app.core.AdUnlockHelper;
import app.model2.NamePair;
import app.telsara.listeners.PermissionCheckRunnable;
import app.speedtest.DispatchTask;
import app.indexing.DispatchRunnable;
import app.ui.task.MultiTaskRunnable;

import animator.CleanItemAnimator;

import com.facebook.internal.h0_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import callbacks.ActivityCallbacks;

import logging.Logger2;

import java.util.ArrayList;
import java.util.UUID;

import telsara.TelsaRaManager;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.notificationclean.ui.presenter.NotificationCleanMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import database.NotificationSummaryList;

import touch.ItemTouchCallback;
import adapters.NotificationCleanAdapter;

import contract.MainPresenterApi;
import cleanview.NotificationCleanMainView;

@RequiresPresenter(NotificationCleanMainPresenter.class)
public class TelsaRaMainActivity extends BaseInterstitialActivity<MainPresenterApi> implements NotificationCleanMainView, TaskCompleteAnimView.OnTaskCompleteListener, ActivityCallbacks {
    public static final Logger2 logger = new Logger2("TelsaRaMainActivity");
    public NotificationCleanAdapter adapter;
    public final NotificationCleanAdapter.AdapterListener adapterListener = new NotificationCleanAdapter.AdapterListener() {
    };
    public Button cleanAllButton;
    /**
     * Click handler for the clean-all button: it switches the list to CleanItemAnimator for the
     * removal and asks the presenter to clean everything. It then slides the button area down out
     * of view by its own height over 500 ms.
     */
    public final View.OnClickListener cleanAllClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.btn_clean_all) {
                TelsaRaMainActivity.this.recyclerView.setItemAnimator(new CleanItemAnimator());
                // Drops the empty view that onCreate attached, before the list is emptied.
                TelsaRaMainActivity.this.recyclerView.setEmptyView(null);
                SharedPreferences prefs = TelsaRaMainActivity.this.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                // The delayed DispatchRunnable runs only when handleOpenSuccessIntent stored the
                // open-success flag.
                if (prefs != null && prefs.getBoolean("show_open_success_in_list", false)) {
                    TelsaRaMainActivity.this.handler6.postDelayed(new DispatchRunnable(TelsaRaMainActivity.this, 28), 200);
                }
                TelsaRaMainActivity.this.getPresenter().cleanAllNotifications();
                View areaClean = TelsaRaMainActivity.this.findViewById(R.id.v_clean_all_button_area);
                ObjectAnimator animator = ObjectAnimator.ofFloat(areaClean, View.TRANSLATION_Y, new float[]{0.0f, (float) areaClean.getHeight()});
                animator.setDuration(500);
                animator.start();
            }
        }
    };
    /**
     * animStep, itemCount and originalCount are reset together by prepareCleanAnimation; both
     * counts start as the adapter's item count at that moment.
     */
    public int animStep;
    public View enableView;
    public View grantUsageView;
    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread.
     */
    public Handler handler6;
    public int itemCount = 0;
    public int originalCount;
    /**
     * Kept so onStart can reach the dialog created in onActivityResult; it stays null until
     * request 101 returns.
     */
    public ProgressDialogFragment progressDialog;
    public ThinkRecyclerView recyclerView;
    public LinearLayout cleanResultLayout;
    public TextView cleanResultText;
    /**
     * Created with the N_TR_TelsaRa scene name and passed to showAdFragment in onAdReturned.
     */
    public final com.google.ads.mediation.applovin.b tracker = new com.google.ads.mediation.applovin.b("N_TR_TelsaRa");
    public TaskCompleteAnimView taskCompleteAnimView;
    public NamePair taskCompleteHelper;
    public View titleBarDivider;
    /**
     * While true, onBackPressed ignores the back key.
     */
    public boolean blockBack = false;
    public ImageView okImageView;

    @Override
    public final void onTaskComplete(TaskCompleteAnimView view) {
        view.setVisibility(View.INVISIBLE);
        this.okImageView.setVisibility(View.VISIBLE);
        this.handler6.postDelayed(new DispatchTask(this, 2), 500);
    }

    @Override
    public final void onAdReturned() {
        showAdFragment(4, R.id.main, this.taskCompleteHelper, this.tracker, this.okImageView, 500);
    }

    @Override
    public final String getInterstitialAdScene() {
        return "I_TR_TelsaRa";
    }

    /**
     * Goes on from the result page: the interstitial, then the result card.
     */
    public final void proceed() {
        showInterstitialAd(this::onAdReturned);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_main);
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        // The title and back-click listener set here are set again by setupTitleBarMenu when
        // onStart adds the settings menu.
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_notification_clean);
        configure.g(new ActivityClickListener(this, 28));
        configure.a();
        this.titleBarDivider = findViewById(R.id.v_title_bar_divider);
        this.enableView = findViewById(R.id.rl_enable_view);
        findViewById(R.id.btn_enable).setOnClickListener(new com.facebook.login.d_2(this, 28));
        this.grantUsageView = findViewById(R.id.v_grant_usage);
        this.grantUsageView.findViewById(R.id.btn_grant).setOnClickListener(new GrantUsageClickListener(this, 19));
        this.recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_junk_notifications);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new NotificationCleanAdapter(this);
        this.adapter.listener = this.adapterListener;
        this.recyclerView.setAdapter(this.adapter);
        View emptyView = findViewById(R.id.rl_empty_view);
        this.recyclerView.b(emptyView, this.adapter);
        this.cleanResultLayout = (LinearLayout) findViewById(R.id.ll_clean_result);
        this.cleanResultText = (TextView) findViewById(R.id.tv_clean_result);
        this.taskCompleteAnimView = (TaskCompleteAnimView) findViewById(R.id.task_complete_anim_view);
        if (this.taskCompleteAnimView != null) {
            this.taskCompleteAnimView.setTaskCompleteAnimViewListener(this);
        }
        this.okImageView = (ImageView) findViewById(R.id.iv_ok);
        // Touches on list items are handled by ItemTouchCallback over the same adapter, so the
        // adapter must be created first.
        ItemTouchCallback ittc = new ItemTouchCallback(this.adapter);
        new ItemTouchHelper(ittc).attachToRecyclerView(this.recyclerView);
        this.cleanAllButton = (Button) findViewById(R.id.btn_clean_all);
        this.cleanAllButton.setOnClickListener(this.cleanAllClickListener);
        // Created before the guide check below, since the click handlers and the clean callbacks
        // post to it.
        this.handler6 = new Handler(Looper.getMainLooper());
        SharedPreferences prefs = TelsaRaManager.getInstance(this).appContext.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // A missing or false flag means the guide has not been shown, so the guide opens and this
        // activity finishes. The guide's open button later starts this screen again. finish() does
        // not end onCreate, so the intent is still handled below.
        if (prefs == null || !prefs.getBoolean("notification_clean_show_guide", false)) {
            safedkStartActivity(this, new Intent(this, TelsaRaGuideActivity.class));
            finish();
        }
        handleOpenSuccessIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        if (this.adapter != null) {
            this.adapter.setSummaryList(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleOpenSuccessIntent(intent);
    }

    @Override
    public final void onBackPressed() {
        if (!this.blockBack) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCleanRequested() {
        getPresenter().requestClean();
    }

    @Override
    public final void onStart() {
        super.onStart();
        com.welvelix.common.ui.dialog.c_2.b dialog = this.progressDialog;
        if (dialog != null) {
            dialog.Q(this);
        }
        if (!AdUnlockHelper.isPlacement5Ready(this)) {
            this.grantUsageView.setVisibility(View.VISIBLE);
        } else {
            setupTitleBarMenu();
            this.grantUsageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showJunkNotifications(NotificationSummaryList summaryList) {
        if (TelsaRaManager.getInstance(this).isTelsaRaEnabled()) {
            logger.info("=> showJunkNotifications with list size: " + summaryList.getCount());
            boolean showOpenSuccess = false;
            SharedPreferences prefs = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            if (prefs != null) {
                showOpenSuccess = prefs.getBoolean("show_open_success_in_list", false);
            }
            // This branch only turns the open-success state on; only the disabled branch below
            // turns it off.
            if (showOpenSuccess) {
                this.adapter.setShowOpenSuccess(true);
            }
            this.enableView.setVisibility(View.GONE);
            this.titleBarDivider.setVisibility(View.VISIBLE);
            this.adapter.setSummaryList(summaryList);
            this.adapter.notifyDataSetChanged();
            if (this.adapter.isEmpty()) {
                this.cleanAllButton.setVisibility(View.GONE);
            } else {
                this.cleanAllButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        this.enableView.setVisibility(View.VISIBLE);
        this.titleBarDivider.setVisibility(View.GONE);
        this.adapter.setSummaryList(null);
        this.adapter.setShowOpenSuccess(false);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void prepareCleanAnimation() {
        this.recyclerView.smoothScrollToPosition(0);
        this.recyclerView.setIsInteractive(false);
        this.originalCount = this.adapter.getItemCount();
        this.itemCount = this.adapter.getItemCount();
        this.animStep = 1;
        this.handler6.postDelayed(new MultiTaskRunnable(this, 3), 300);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 shows a please-wait progress dialog under the tag dialog_tag_nc. It
        // then starts PermissionCheckRunnable on a new thread, which keeps the check off the main
        // thread.
        if (requestCode == 101) {
            getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.d = getResources().getString(com.ironsource.sdk.mediation.R.string.please_wait);
            parameter.g = false;
            // Each dialog gets a fresh random UUID string for this parameter.
            parameter.c = UUID.randomUUID().toString();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setArguments(bundle);
            fragment.v = null;
            this.progressDialog = fragment;
            fragment.U(this, "dialog_tag_nc");
            new Thread(new PermissionCheckRunnable(this)).start();
        }
    }

    /**
     * Rebuilds the title bar configuration with one settings menu item, setting the title and the
     * navigation listener again along with it.
     */
    public final void setupTitleBarMenu() {
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        ArrayList<TitleBar.i_2> titleMenuItemList = new ArrayList<>();
        titleMenuItemList.add(new TitleBar.i_2(new TitleBar.b(R.drawable.ic_vector_notification_clean_setting),
                new TitleBar.e_2(com.ironsource.sdk.mediation.R.string.settings),
                new androidx.media3.exoplayer.offline.g_2(this, 24)));
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_notification_clean);
        configure.g(new h0_2(this, 27));
        configure.this$0.h = titleMenuItemList;
        configure.a();
    }

    public final void handleOpenSuccessIntent(Intent intent) {
        // A null intent or a missing extra leaves the stored flag untouched; nothing in this class
        // sets it back to false.
        if (intent != null && intent.getBooleanExtra("remind_open_success", false)) {
            SharedPreferences prefs = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            if (prefs == null) {
                editor = null;
            } else {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putBoolean("show_open_success_in_list", true);
                editor.apply();
            }
        }
    }

    /**
     * Same as the guide's helper: logs a debug line and starts the activity only for a non-null
     * intent.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
