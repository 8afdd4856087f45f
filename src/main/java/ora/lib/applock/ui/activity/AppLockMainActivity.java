/*
 * Hosts the main app-lock screen: a title bar with a settings action and a two-tab pager of the
 * app list and advanced pages, with the window protected by FLAG_SECURE. Each onStart walks a
 * permission chain. Without usage access it shows a usage-access dialog. With overlay permission
 * it turns on the toolbar once and announces it. Otherwise it asks for overlay permission on the
 * first start, or posts a delayed task on later starts. The "app_lock" preferences connect both
 * sides: the usage-access dialog records that it was shown, and onStart reads that flag to decide
 * whether a "not now" button appears.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callback2.ClickActionListener;
import app.callback2.DialogClickListener;

import app.clicklistener.ActionClickListener;
import clicklistener.ViewClickListener;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import app.notification.AppPrefs;

import dialog.DialogOkListener;

import java.util.ArrayList;

import listeners.DialogButtonClickListener;

import app.applock.ui.AppLockAdvancedFragment;
import app.applock.ui.AppLockAppListFragment;

import ora.lib.toolbar.service.ToolbarService;

import app.core.AdUnlockHelper;

import phone.master.clean.battery.antivirus.ora.R;

import app.ads.TipIndicator;

import toolbar.ToolbarManager;

import utils.DensityUtils;
import service.ServiceStarter;
import utils.SystemProperties;

public class AppLockMainActivity extends BaseAppLockActivity {
    public static final int defaultValue = 0;

    /**
     * Stays true until the first onStart that reaches the overlay-permission branch. After that,
     * later starts take the delayed path instead of showing the dialog directly.
     */
    public boolean firstLaunch = true;

    public TitleBar titleBar;

    /**
     * Bound to the main looper, so the delayed task from onStart runs on the UI thread. It is
     * emptied in onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_applock_main);
        final ArrayList<TitleBar.i_2> titleModeList = new ArrayList<>();
        titleModeList.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_title_setting),
                new TitleBar.e_2(com.ironsource.sdk.mediation.R.string.settings),
                new androidx.media3.exoplayer.analytics.h_2(this, 19)));

        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_app_lock);
        titleBar.h = titleModeList;
        titleBarConfigure.g(new com.facebook.login.d_2(this, 7));
        titleBarConfigure.a();

        ViewPager viewPager = findViewById(R.id.vp_content);
        // With only two pages, a limit of 3 keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        // The tabs take their labels from the pager adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so the task posted in onStart
        // cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        TipIndicator.clearIndicator(this);
        // dismissDialogFragment is called with the usage-access tag first, so the checks below
        // decide afresh whether that dialog is needed.
        dismissDialogFragment(GrantUsageAccessDialogFragment.TAG);

        if (!AdUnlockHelper.hasUsageAccess(this)) {
            // Stays false on the first visit, so the first usage-access dialog offers only OK. The
            // dialog's own onStart sets the flag for later visits.
            boolean hasShownGuide = false;
            SharedPreferences preferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            if (preferences != null) {
                hasShownGuide = preferences.getBoolean("has_shown_usage_access_guide", false);
            }

            GrantUsageAccessDialogFragment fragment = new GrantUsageAccessDialogFragment();
            // Not cancelable, so the user has to answer through the dialog's buttons.
            fragment.setCancelable(false);

            Bundle bundle = new Bundle();
            bundle.putBoolean("show_negative_button", hasShownGuide);
            fragment.setArguments(bundle);

            fragment.U(this, GrantUsageAccessDialogFragment.TAG);

        } else if (AdUnlockHelper.canDrawOverlays(this)) {
            // Once the toolbar is enabled this branch returns early, so the toolbar setup and its
            // dialog happen only once.
            if (AppPrefs.isToolbarEnabled(this)) {
                return;
            }
            ToolbarManager.getInstance(this).enable();
            // The service class is set right after the toolbar is enabled, so the starter is
            // pointed at ToolbarService.
            ServiceStarter.getInstance(this).serviceClass = ToolbarService.class;
            ToolbarStartedDialogFragment fragment = new ToolbarStartedDialogFragment();
            fragment.setCancelable(false);
            fragment.U(this, ToolbarStartedDialogFragment.TAG);
        } else {
            if (firstLaunch) {
                dismissDialogFragment(GrantFloatWindowDialogFragment.TAG);

                // Checking the permission and the tag again keeps a second copy of the dialog from
                // being added, and skips it if overlay permission is already there.
                if (!AdUnlockHelper.canDrawOverlays(this) && getSupportFragmentManager().findFragmentByTag(GrantFloatWindowDialogFragment.TAG) == null) {
                    new GrantFloatWindowDialogFragment().U(this, GrantFloatWindowDialogFragment.TAG);
                }
                // Cleared after the first pass, so any later start goes to the delayed branch
                // instead.
                firstLaunch = false;
            } else {
                // Later starts wait 1000 ms before the posted task runs. The handler holds it
                // until then, or until onDestroy clears it.
                handler.postDelayed(new androidx.constraintlayout.helper.widget.a_2(this, 25), 1000L);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode, Back only switches the title bar back to view mode. Otherwise the
        // default Back handling applies.
        if (titleBar.getTitleMode() == TitleBar.j_2.Search) {
            titleBar.g(TitleBar.j_2.View);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dialog asking for permission to draw over other apps. Its close, "not now" and continue
     * controls report clicks to listeners built with this fragment.
     */
    public static class GrantFloatWindowDialogFragment extends c_2.b<AppLockMainActivity> {

        public static final String TAG = "GrantFloatWindowDialogFragment";

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_common_tip, null);

            customView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close).setOnClickListener(new ViewClickListener(this, 5));
            ((ImageView) customView.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_attention_permission);
            ((ImageView) customView.findViewById(R.id.iv_top_bg)).setImageDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.attention_yellow)));

            ((TextView) customView.findViewById(R.id.tv_desc)).setText(R.string.dialog_msg_applock_grant_permission);

            Button btnNo = customView.findViewById(R.id.btn_negative);
            btnNo.setText(R.string.not_now);
            btnNo.setOnClickListener(new ClickActionListener(this, 3));

            Button btnYes = customView.findViewById(R.id.btn_positive);
            btnYes.setText(R.string.th_continue);
            btnYes.setOnClickListener(new ActionClickListener(this, 7));

            // The translucent no-title style and the transparent window background set in onStart
            // let the custom layout supply the dialog's whole look.
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(customView)
                    .create();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getContext() != null) {
                if (getDialog() != null) {
                    Window window = getDialog().getWindow();
                    // Width is the screen width minus 30 dp on each side. For example, a 1080 px
                    // screen where 30 dp is 90 px gives a 900 px wide dialog. Height wraps the
                    // content.
                    int windowPaddingHorizontal = DensityUtils.dpToPx(30.f);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(SystemProperties.getScreenSize(getContext()).x - windowPaddingHorizontal * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Dialog asking for usage access. OK is always shown, and "not now" is added only when the
     * argument says the guide was shown before.
     */
    public static class GrantUsageAccessDialogFragment extends c_2.b<AppLockMainActivity> {

        public static final String TAG = "GrantUsageAccessDialogFragment";
        public static final int defaultValue = 0;

        private static final String ARG_HAS_SHOWN_GUIDE = "show_negative_button";

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The default of true applies only when the argument is absent. The activity always
            // sets it explicitly.
            boolean hasShownGuide = getArguments().getBoolean(ARG_HAS_SHOWN_GUIDE, true);

            final c_2.a_2 builder = new c_2.a_2(getContext());
            builder.g(R.string.dialog_title_applock_grant_usage_access);
            builder.c(R.string.dialog_msg_applock_grant_usage_access);
            builder.e(com.ironsource.sdk.mediation.R.string.ok, new DialogClickListener(this, 5));
            if (hasShownGuide) {
                builder.d(R.string.not_now, new DialogButtonClickListener(this, 0));
            }

            return builder.a();
        }

        @Override
        public void onStart() {
            super.onStart();
            final Context context = getContext();
            if (context != null) {
                Button button = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
                // The negative button gets a weak tint so it reads as secondary to OK.
                button.setTextColor(ContextCompat.getColor(context, R.color.icon_weak));
            }
            SharedPreferences preferences = getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (preferences != null) {
                editor = preferences.edit();
            }
            if (editor != null) {
                // The guide is marked as shown every time the dialog starts, so the next dialog
                // built by the activity includes "not now". apply writes the change in the
                // background.
                editor.putBoolean("has_shown_usage_access_guide", true);
                editor.apply();
            }
        }
    }

    /**
     * Supplies the two tabs: position 0 is the app list and position 1 the advanced page, with
     * titles in the same order.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A fixed count of 2 keeps getItem and getPageTitle within the positions they handle,
            // so their null returns are not reached.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AppLockAppListFragment();
            }

            if (position == 1) {
                return new AppLockAdvancedFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final Context context = AppLockMainActivity.this;
            if (position == 0) {
                return context.getString(R.string.app);
            } else if (position == 1){
                return context.getString(R.string.advanced);
            }
            return null;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // For a position the pager already holds, the base class returns the existing fragment
            // instead of calling getItem again.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                AppLockAppListFragment appListFragment = (AppLockAppListFragment) fragment;
            }
            return fragment;
        }
    }

    /**
     * Shown when onStart enables the toolbar, with a single OK button.
     */
    public static class ToolbarStartedDialogFragment extends c_2.b<AppLockMainActivity> {

        public static final String TAG = "ToolbarStartedDialogFragment";

        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final c_2.a_2 builder = new c_2.a_2(getContext());
            builder.g(R.string.dialog_title_toolbar_started_in_applock);
            builder.c(R.string.dialog_content_toolbar_started_in_applock);
            builder.e(com.ironsource.sdk.mediation.R.string.ok, new DialogOkListener(this,1));
            return builder.a();
        }
    }
}
