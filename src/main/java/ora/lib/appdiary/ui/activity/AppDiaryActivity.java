/*
 * A screen with a title bar, two tabbed pages of app usage and a prompt to grant usage access.
 * onStart runs on every return to the foreground. It shows either the prompt or the settings
 * button, depending on whether usage access is granted now, and it records in preferences that the
 * screen was entered. finish goes through an interstitial ad step, and both of its outcomes close
 * the activity. The tip indicator is cleared on resume and again on destroy.
 */
package ora.lib.appdiary.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.y_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ui.BaseFinishActivity;

import listener.ActivityActionListener;
import app.clicklistener.ActivityClickListener;

import app.common.util.UiUtils;

import app.core.AdUnlockHelper;

import app.ads.TipIndicator;

import com.velvotra.core.AdsManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import fragment.TodayAppUsageFragment;
import fragment.YearlyAppUsageFragment;

import presenter.BasePresenter2;

import phone.master.clean.battery.antivirus.ora.R;

public class AppDiaryActivity extends BaseFinishActivity<BasePresenter2> {

    public static final int DEFAULT_VALUE = 0;
    public TitleBar titleBar;
    /**
     * Kept as a field so onStart can switch its visibility and then redraw the title bar.
     */
    public TitleBar.ButtonItem settingsItem;
    /**
     * Shown in place of the settings button whenever usage access is missing.
     */
    public View grantUsageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_diary);

        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        settingsItem = new TitleBar.ButtonItem(
                new TitleBar.Icon(R.drawable.ic_vector_notification_clean_setting),
                new TitleBar.Text(R.string.settings),
                new androidx.media3.exoplayer.video.b(this, 16));
        titleBarItems.add(settingsItem);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_diary);
        configure.setBackListener(new ActivityActionListener(this, 3));
        // The right-side buttons must be set before apply, which renders the whole configuration.
        configure.titleBar.rightButtonItems = titleBarItems;
        configure.apply();

        ViewPager2 viewPager2 = findViewById(R.id.vp_content);
        // With only two pages, this keeps both fragments alive while either one is shown, so
        // switching tabs does not recreate them.
        viewPager2.setOffscreenPageLimit(2);
        AppDiaryPagerAdapter adapter = new AppDiaryPagerAdapter(this);
        viewPager2.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        new TabLayoutMediator(tabLayout, viewPager2, new y_2(adapter, 9)).attach();

        grantUsageView = findViewById(R.id.v_grant_usage);
        Button button = grantUsageView.findViewById(R.id.btn_grant);
        button.setOnClickListener(new ActivityClickListener(this, 9));
    }

    /**
     * Both callbacks end in finishActivity, so the screen closes whether the ad is shown or
     * skipped.
     */
    @Override
    public final void finish() {
        UiUtils.showInterstitialAd(this, "I_AppDiary", new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity, String placementName) {
                // The ad is shown with no listener, and finishActivity follows right away instead
                // of waiting for the ad to close.
                AdsManager.getInstance().showInterstitialAd(activity, placementName, null);
                AppDiaryActivity.this.finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                AppDiaryActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final void onDestroy() {
        TipIndicator.clearIndicator(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        TipIndicator.clearIndicator(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This check is repeated on every start, so returning after granting usage access in
        // system settings hides the prompt and brings back the settings button.
        if (AdUnlockHelper.hasUsageAccess(this)) {
            grantUsageView.setVisibility(View.GONE);
            settingsItem.visible = true;
        } else {
            grantUsageView.setVisibility(View.VISIBLE);
            settingsItem.visible = false;
        }
        titleBar.update();

        // The entry flag is written as true on every start; apply saves it asynchronously and does
        // not block the main thread.
        SharedPreferences sp = getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp == null ? null : sp.edit();
        if (spEditor != null) {
            spEditor.putBoolean("has_entered_app_diary", true);
            spEditor.apply();
        }
    }

    /**
     * Exactly two pages: position 0 gets TodayAppUsageFragment and every other position gets
     * YearlyAppUsageFragment.
     */
    public static final class AppDiaryPagerAdapter extends FragmentStateAdapter {

        public final Context context;

        public AppDiaryPagerAdapter(FragmentActivity fa) {
            super(fa);
            // Stores the application context rather than the activity, so the adapter does not
            // hold a reference to the activity.
            this.context = fa.getApplicationContext();
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            return position == 0 ? new TodayAppUsageFragment() : new YearlyAppUsageFragment();
        }

        @Override
        public final int getItemCount() {
            return 2;
        }
    }
}
